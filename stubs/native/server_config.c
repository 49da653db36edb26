/*
 * Stand-in for the app's native "server_config" library (not served here): the JNI getters that
 * com.menu.maker.ui.MenuMakerApplication declares native. Each one returns a setting: the Java
 * system property "menumaker.<name>" if set, else the environment variable MENUMAKER_<NAME>, else
 * a default on this machine built from the server root (property "menumaker.server", variable
 * MENUMAKER_SERVER, default http://127.0.0.1:8080).
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

/* Reads System.getProperty(name); returns NULL (with no pending exception) if unset. */
static jstring read_property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    if (system == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) {
        (*env)->ExceptionClear(env);
        return NULL;
    }
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionClear(env);
        value = NULL;
    }
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    if (value != NULL && (*env)->GetStringUTFLength(env, value) == 0) {
        return NULL;
    }
    return value;
}

/* The server root: property menumaker.server, then MENUMAKER_SERVER, then this machine. */
static void server_root(JNIEnv *env, char *out, size_t size) {
    jstring prop = read_property(env, "menumaker.server");
    if (prop != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, prop, NULL);
        snprintf(out, size, "%s", chars);
        (*env)->ReleaseStringUTFChars(env, prop, chars);
        return;
    }
    const char *var = getenv("MENUMAKER_SERVER");
    snprintf(out, size, "%s", (var != NULL && var[0] != '\0') ? var : "http://127.0.0.1:8080");
    /* No trailing slash: the defaults below add their own. */
    size_t len = strlen(out);
    while (len > 0 && out[len - 1] == '/') {
        out[--len] = '\0';
    }
}

/*
 * property: e.g. "menumaker.base_url"; variable: e.g. "MENUMAKER_BASE_URL". When root is nonzero
 * the default is the server root followed by suffix, otherwise suffix alone.
 */
static jstring setting(JNIEnv *env, const char *property, const char *variable, int root,
                       const char *suffix) {
    jstring prop = read_property(env, property);
    if (prop != NULL) {
        return prop;
    }
    const char *var = getenv(variable);
    if (var != NULL && var[0] != '\0') {
        return (*env)->NewStringUTF(env, var);
    }
    char value[1024];
    if (root) {
        char base[768];
        server_root(env, base, sizeof base);
        snprintf(value, sizeof value, "%s%s", base, suffix);
    } else {
        snprintf(value, sizeof value, "%s", suffix);
    }
    return (*env)->NewStringUTF(env, value);
}

/* The app joins serviceName + baseUrl with no separator. */
JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getServiceName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.service_name", "MENUMAKER_SERVICE_NAME", 1, "/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getBaseUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.base_url", "MENUMAKER_BASE_URL", 0, "api/public/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getBucketName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.bucket_name", "MENUMAKER_BUCKET_NAME", 1, "/bucket/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getAdvBaseUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.adv_base_url", "MENUMAKER_ADV_BASE_URL", 1, "/adv/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getTutorialVideoUrl(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.tutorial_video_url", "MENUMAKER_TUTORIAL_VIDEO_URL", 1,
                   "/tutorial/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getImageBucketName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.image_bucket_name", "MENUMAKER_IMAGE_BUCKET_NAME", 1,
                   "/images/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getFontBucketName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.font_bucket_name", "MENUMAKER_FONT_BUCKET_NAME", 1, "/fonts/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getQRLiveServiceName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.qr_live_service_name", "MENUMAKER_QR_LIVE_SERVICE_NAME", 1,
                   "/qr/");
}

JNIEXPORT jstring JNICALL
Java_com_menu_maker_ui_MenuMakerApplication_getTestimonialServiceName(JNIEnv *env, jobject thiz) {
    return setting(env, "menumaker.testimonial_service_name",
                   "MENUMAKER_TESTIMONIAL_SERVICE_NAME", 1, "/testimonial/");
}

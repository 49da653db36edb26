#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars): their classes go into
# target/classes (test AARs into target/test-classes), their res/ folders are linked with the
# app's own by Debian's aapt, which writes R for com.menu.maker and each AAR package, the
# resource table target/resources.ap_, and the test_config.properties that Robolectric reads.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-unpacked"

resargs=() ; pkgs=()
unpack() { # $1 aar, $2 classes dir
  local aar="$1" dest="$t/aar-unpacked/$(basename "$1" .aar)"
  if [ ! -d "$dest" ]; then
    mkdir -p "$dest" && unzip -q -o "$aar" -d "$dest"
    # aapt v1 rejects <id name="..."/> in values: write it as an item
    find "$dest/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  [ -f "$dest/classes.jar" ] && unzip -q -o "$dest/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true
  for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
    resargs+=(-S "$dest/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)")
  fi
}
for a in "$t"/aars/*.aar; do unpack "$a" "$t/classes"; done
for a in "$t"/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" "$t/test-classes"; done

extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${resargs[@]}" \
  -A "$base/src/main/assets" \
  -I "$fw" \
  -J "$t/generated-sources/r" \
  -F "$t/resources.ap_" \
  --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.menu.maker
PROPS

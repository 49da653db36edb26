/*
 * Serializable model of a user profile, mapped by Gson to the JSON keys name, new_name, profession
 * and country. Each field stays null unless it is set or present in the parsed JSON.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetail implements Serializable {


    @SerializedName("name")
    private String name;

    @SerializedName("new_name")
    private String new_name;

    @SerializedName("profession")
    private String profession;

    @SerializedName("country")
    private String country;

    public String getCountry() {return country;}

    public String getName() {return name;}

    public String getNew_name() {return new_name;}

    public String getProfession() {return profession;}

    public void setCountry(String country2) {
        this.country = country2;
    }

    public void setName(String name2) {
        this.name = name2;
    }

    public void setNew_name(String new_name2) {
        this.new_name = new_name2;
    }

    public void setProfession(String profession2) {
        this.profession = profession2;
    }
}

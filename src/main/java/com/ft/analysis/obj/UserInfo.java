/*
 * Plain bean of profile values returned by ExchangeInterface.getUserInfo, all held as strings.
 */
package com.ft.analysis.obj;

public class UserInfo {

    /**
     * The first five fields start as empty strings, so their getters return null only after a
     * setter stores null; iccardactived starts as null.
     */
    private String tall = "";
    private String weight = "";
    private String age = "";
    private String gender = "";
    private String crowd = "";
    private String iccardactived;

    public String getTall() {
        return tall;
    }

    public void setTall(String tall) {
        this.tall = tall;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCrowd() {
        return crowd;
    }

    public void setCrowd(String crowd) {
        this.crowd = crowd;
    }

    public String getIccardactived() {
        return iccardactived;
    }

    public void setIccardactived(String iccardactived) {
        this.iccardactived = iccardactived;
    }
}

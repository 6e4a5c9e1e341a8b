/*
 * Holds eight string answers, qstn1 to qstn8, each read and written only through its own getter
 * and setter pair. Nothing is validated, defaulted or derived, so a field stays null until its
 * setter is called.
 */
package com.jaltatec.appyrestaurants.model;

public class Beauty {

    /**
     * Each field is independent and accepts any string, including null or empty. A new field here
     * needs its own getter and setter to be reachable.
     */
    private String qstn1;
    private String qstn2;
    private String qstn3;
    private String qstn4;
    private String qstn5;
    private String qstn6;
    private String qstn7;
    private String qstn8;

    public String getQstn1() {
        return qstn1;
    }

    public void setQstn1(String qstn1) {
        this.qstn1 = qstn1;
    }

    public String getQstn2() {
        return qstn2;
    }

    public void setQstn2(String qstn2) {
        this.qstn2 = qstn2;
    }

    public String getQstn3() {
        return qstn3;
    }

    public void setQstn3(String qstn3) {
        this.qstn3 = qstn3;
    }

    public String getQstn4() {
        return qstn4;
    }

    public void setQstn4(String qstn4) {
        this.qstn4 = qstn4;
    }

    public String getQstn5() {
        return qstn5;
    }

    public void setQstn5(String qstn5) {
        this.qstn5 = qstn5;
    }

    public String getQstn6() {
        return qstn6;
    }

    public void setQstn6(String qstn6) {
        this.qstn6 = qstn6;
    }

    public String getQstn7() {
        return qstn7;
    }

    public void setQstn7(String qstn7) {
        this.qstn7 = qstn7;
    }

    public String getQstn8() {
        return qstn8;
    }

    public void setQstn8(String qstn8) {
        this.qstn8 = qstn8;
    }

}

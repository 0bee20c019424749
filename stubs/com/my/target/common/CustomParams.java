// Stand-in for the myTarget SDK (com.my.target:mytarget-sdk, not served here): the targeting values sent with an ad request.
package com.my.target.common;

public class CustomParams {
    private int age;
    private int gender = -1;

    public void setAge(int age) {
        this.age = age;
    }

    public int getAge() {
        return age;
    }

    /** 1 male, 2 female, -1 unknown. */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getGender() {
        return gender;
    }
}

/*
 * Pairs a string value and an integer code with an absolute expiry timestamp in milliseconds;
 * toString prints all three.
 */
package com.chuanglan.shanyan_sdk;

class ValueData {

    public String value;
    public int code;
    public long expiredTime;//过期时间

    public ValueData(String value,int code) {
        this.value = value;
        this.code = code;
        // expires one day after creation
        this.expiredTime = System.currentTimeMillis()+86400000L;
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiredTime +
                '}';
    }
}

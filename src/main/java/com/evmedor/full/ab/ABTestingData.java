/*
 * Holds one A/B test record: its hit status, test id, device id, test version and creation time,
 * plus an id that the constructors leave null and only setId fills. Equality and hashing rest on
 * testId alone.
 */
package com.evmedor.full.ab;

import java.util.Objects;

public class ABTestingData {

    /**
     * id
     */
    private Long id;
    /**
     * 命中版本
     */
    private String hitStatus;
    /**
     * 测试id
     */
    private String testId;
    /**
     * 设备id
     */
    private String deviceId;
    /**
     * 测试版本
     */
    private String testVersion;
    /**
     * 记录创建时间
     */
    private Long createDate;

    public ABTestingData() {
    }

    /**
     * The id is not taken here, so it stays null until setId is called.
     */
    public ABTestingData(String hitStatus, String testId, String deviceId, String testVersion, Long createDate) {
        this.hitStatus = hitStatus;
        this.testId = testId;
        this.deviceId = deviceId;
        this.testVersion = testVersion;
        this.createDate = createDate;
    }

    public String getHitStatus() {
        return hitStatus;
    }

    public void setHitStatus(String hitStatus) {
        this.hitStatus = hitStatus;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTestVersion() {
        return testVersion;
    }

    public void setTestVersion(String testVersion) {
        this.testVersion = testVersion;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Only testId is compared. Two records for the same test but with different devices, versions
     * or hit statuses therefore count as equal, and a HashSet holding both keeps just one.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ABTestingData that = (ABTestingData) o;
        return Objects.equals(testId, that.testId);
    }

    /**
     * Hashes the same single field that equals compares, so equal records land in the same bucket.
     * A null testId hashes consistently too.
     */
    @Override
    public int hashCode() {
        return Objects.hash(testId);
    }

    /**
     * Prints under the label ExperimentData and leaves out id.
     */
    @Override
    public String toString() {
        return "ExperimentData{" +
                "hitStatus='" + hitStatus + '\'' +
                ", testId='" + testId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", testVersion='" + testVersion + '\'' +
                ", createDate=" + createDate +
                '}';
    }
}

package cn.lannonia.builder;

/**
 * Settings of the circuit breaker around a client's calls; it is off unless enabled.
 */
public class CircuitBreakerConfig {
    /**
     * False by default: a new config gives no breaker, and the other settings go unused.
     */
    private boolean enable;
    /**
     * With these defaults the breaker opens once 50 of the last 100 calls have failed.
     */
    private float failureRateThreshold = 50;
    private int slidingWindowSize = 100;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The failure rate in percent at which the breaker opens.
     */
    public float getFailureRateThreshold() {
        return failureRateThreshold;
    }

    public void setFailureRateThreshold(float failureRateThreshold) {
        this.failureRateThreshold = failureRateThreshold;
    }

    /**
     * How many of the latest calls the failure rate is judged over.
     */
    public int getSlidingWindowSize() {
        return slidingWindowSize;
    }

    public void setSlidingWindowSize(int slidingWindowSize) {
        this.slidingWindowSize = slidingWindowSize;
    }
}

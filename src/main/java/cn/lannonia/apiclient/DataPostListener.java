/*
 * Callback pair that receives a Result, one method on success and the other on failure.
 */
package cn.lannonia.apiclient;

public interface DataPostListener {
    void onSuccess(Result result);
    void onFailure(Result result);
}

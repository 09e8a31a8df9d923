/*
 * Two-state outcome flag: success or failure, with nothing in between.
 */
package cn.lannonia.apiclient;

public enum ResultStatus {
    SUCCESS,
    FAILURE
}

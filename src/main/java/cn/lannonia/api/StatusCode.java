/*
 * Four outcome states; any use of ordinal() depends on this declaration order.
 */
package cn.lannonia.api;

public enum  StatusCode {
    NORMAL,
    ERROR,
    PARTIALLY_TUPLES_FAIL,
    ALL_TUPLES_FAIL
}

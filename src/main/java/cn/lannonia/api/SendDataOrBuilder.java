/*
 * Adds no methods to MessageOrBuilder; it only serves as a named type for its implementers.
 */
package cn.lannonia.api;

public interface SendDataOrBuilder extends
    com.google.protobuf.MessageOrBuilder {
}

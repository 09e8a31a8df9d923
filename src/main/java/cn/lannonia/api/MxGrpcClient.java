/*
 * Binds a blocking gRPC stub to one schema and table and exposes two calls, both routed through
 * call. call starts a fresh deadline for each request and, when a breaker was built, runs the
 * request inside it. getJobMetadata reports a non-NORMAL code by throwing. sendData instead turns
 * any RuntimeException from the call, and any non-NORMAL code, into a Result passed to exactly one
 * listener method. Codes are compared with StatusCode ordinals because responses carry them as
 * plain ints.
 */
package cn.lannonia.api;

import cn.lannonia.apiclient.DataPostListener;
import cn.lannonia.apiclient.Result;
import cn.lannonia.apiclient.ResultStatus;
import cn.lannonia.builder.CircuitBreakerConfig;
import io.github.resilience4j.circuitbreaker.CircuitBreaker;
import io.grpc.ManagedChannelBuilder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/**
 * The gRPC client of one table. Every call has a deadline of timeoutMillis and, when the breaker
 * is on, runs through it.
 */
public class MxGrpcClient {
    private final MXGateGrpc.MXGateBlockingStub stub;
    private final String schema;
    private final String table;
    private final int timeoutMillis;
    /**
     * Null when the config was disabled; call then invokes the stub directly.
     */
    private final CircuitBreaker circuitBreaker;

    private MxGrpcClient(MXGateGrpc.MXGateBlockingStub stub, String schema, String table, int timeoutMillis, CircuitBreaker circuitBreaker) {
        this.stub = stub;
        this.schema = schema;
        this.table = table;
        this.timeoutMillis = timeoutMillis;
        this.circuitBreaker = circuitBreaker;
    }

    /**
     * Opens a plaintext channel to gRPCHost ("host:port"); a null config throws NullPointerException.
     */
    public static MxGrpcClient prepareMxGrpcClient(String gRPCHost, String schema, String table, int timeoutMillis, CircuitBreakerConfig circuitBreakerConfig) {
        CircuitBreaker circuitBreaker = null;
        if (circuitBreakerConfig.isEnable()) {
            // The breaker is named after the host. Only the failure rate and window size are set;
            // every other setting keeps its resilience4j default.
            circuitBreaker = CircuitBreaker.of(gRPCHost, io.github.resilience4j.circuitbreaker.CircuitBreakerConfig.custom()
                    .failureRateThreshold(circuitBreakerConfig.getFailureRateThreshold())
                    .slidingWindowSize(circuitBreakerConfig.getSlidingWindowSize())
                    .build());
        }
        // gRPC channels connect lazily, so an unreachable host only shows up as a failed first
        // call.
        MXGateGrpc.MXGateBlockingStub stub = MXGateGrpc.newBlockingStub(ManagedChannelBuilder.forTarget(gRPCHost).usePlaintext().build());
        return new MxGrpcClient(stub, schema, table, timeoutMillis, circuitBreaker);
    }

    /**
     * Throws IllegalStateException with the server's msg when the code is not NORMAL.
     */
    public JobMetadata getJobMetadata() {
        GetJobMetadata.Response response = call(s -> s.getJobMetadata(GetJobMetadata.Request.newBuilder()
                .setSchema(schema).setTable(table).build()));
        if (response.getCode() != StatusCode.NORMAL.ordinal()) {
            throw new IllegalStateException(response.getMsg());
        }
        return response.getMetadata();
    }

    public void sendData(String data, DataPostListener listener) {
        SendData.Response response;
        try {
            response = call(s -> s.sendData(SendData.Request.newBuilder()
                    .setSchema(schema).setTable(table).setData(data).build()));
        } catch (RuntimeException e) {
            // Deadline, connection and open-breaker errors all land here. They become FAILURE with
            // the exception message, zero tuples and no error lines. The return stops onSuccess or
            // a second onFailure from following.
            listener.onFailure(new Result(ResultStatus.FAILURE, e.getMessage(), 0, Collections.emptyMap()));
            return;
        }
        // Partial loads count as failures too: three lines with one inserted give FAILURE with
        // tupleCount 1.
        boolean normal = response.getCode() == StatusCode.NORMAL.ordinal();
        Result result = new Result(normal ? ResultStatus.SUCCESS : ResultStatus.FAILURE, response.getMsg(),
                response.getTupleCount(), response.getErrorLinesMap());
        if (normal) {
            listener.onSuccess(result);
        } else {
            listener.onFailure(result);
        }
    }

    private <T> T call(Function<MXGateGrpc.MXGateBlockingStub, T> rpc) {
        // withDeadlineAfter yields a new stub, so each call gets the full timeout counted from
        // now.
        MXGateGrpc.MXGateBlockingStub timed = stub.withDeadlineAfter(timeoutMillis, TimeUnit.MILLISECONDS);
        // executeSupplier records a thrown exception as a failure. While the breaker is open, it
        // throws CallNotPermittedException without running rpc.
        return circuitBreaker == null ? rpc.apply(timed) : circuitBreaker.executeSupplier(() -> rpc.apply(timed));
    }
}

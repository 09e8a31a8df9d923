/*
 * Keeps one shared MxGrpcClient per host, schema and table key inside a process-wide singleton.
 * prepareClient creates a client on first use through computeIfAbsent, so concurrent callers with
 * the same key get the same instance, while getClientIfExist only looks one up.
 */
package cn.lannonia.api;

import cn.lannonia.builder.CircuitBreakerConfig;
import cn.lannonia.utils.StrUtil;

import java.util.concurrent.ConcurrentHashMap;

public class MxGrpcClientManager {
    private final ConcurrentHashMap<String, MxGrpcClient> clientMap;

    public static MxGrpcClientManager getInstance() {
        return MxGrpcClientManagerSingleton.instance;
    }

    private MxGrpcClientManager() {
        clientMap = new ConcurrentHashMap<>();
    }

    public MxGrpcClient prepareClient(String gRPCHost, String schema, String table, int timeoutMillis, CircuitBreakerConfig circuitBreakerConfig) throws NullPointerException{
        String key = StrUtil.connect(gRPCHost,schema, table);
        // Later calls with an existing key return the stored client and ignore their timeout and
        // circuit breaker arguments; if creation throws, nothing is stored.
        return clientMap.computeIfAbsent(key, k -> MxGrpcClient.prepareMxGrpcClient(gRPCHost, schema, table, timeoutMillis, circuitBreakerConfig));
    }

    public MxGrpcClient getClientIfExist(String gRPCHost,String schema, String table) {
        String key = StrUtil.connect(gRPCHost,schema, table);
        if (clientMap.get(key) != null) {
            return clientMap.get(key);
        }
        return null;
    }


    /**
     * The holder class is initialized on the first getInstance call, which gives lazy, thread-safe
     * creation.
     */
    private static class MxGrpcClientManagerSingleton {
        private static final MxGrpcClientManager instance = new MxGrpcClientManager();
    }
}

/*
 * Integration tests that run the client against MxGateStub, a gRPC server on a free local port.
 * The server is backed by one in-memory H2 database in PostgreSQL mode, started once for the class
 * and shut down afterwards. All tests share table t and the singleton client manager, so cached
 * clients persist from test to test. The other tests' posts never reach t, which is why
 * postsDataAndReportsFailedLinesByNumber can expect exactly 3 rows. Failure cases use ports
 * without a gRPC server to exercise deadlines and the circuit breaker.
 */
package cn.lannonia.api;

import cn.lannonia.apiclient.DataPostListener;
import cn.lannonia.apiclient.Result;
import cn.lannonia.apiclient.ResultStatus;
import cn.lannonia.builder.CircuitBreakerConfig;
import cn.lannonia.stubs.MxGateStub;
import io.grpc.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.*;

import static org.junit.Assert.*;

public class MxGrpcClientTest {
    private static Connection connection;
    private static Server server;
    private static String host;
    private static final CircuitBreakerConfig OFF = new CircuitBreakerConfig();

    @BeforeClass
    public static void startServer() throws Exception {
        // DATABASE_TO_LOWER stores unquoted names in lower case. That lets the stub's quoted
        // "public"."t" and its metadata lookup for public and t find this table.
        connection = DriverManager.getConnection("jdbc:h2:mem:test;MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE");
        // The INT primary key makes lines fail on a non-numeric id or a repeated key.
        connection.createStatement().execute("CREATE TABLE t(id INT PRIMARY KEY, name VARCHAR(20) NOT NULL)");
        int port = freePort();
        server = MxGateStub.start(port, connection);
        host = "localhost:" + port;
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdownNow();
        connection.close();
    }

    @Test
    public void managerCachesOneClientPerKey() throws Exception {
        MxGrpcClientManager manager = MxGrpcClientManager.getInstance();
        // This check must run before anything prepares the "cached" key in this JVM, since the
        // manager is a singleton.
        assertNull(manager.getClientIfExist(host, "public", "cached"));
        // The barrier releases all eight threads at once, so their prepareClient calls for the
        // same key overlap. MxGrpcClient does not override equals, so a set of size one means
        // every thread got one shared instance.
        CyclicBarrier barrier = new CyclicBarrier(8);
        Callable<MxGrpcClient> race = () -> {
            barrier.await();
            return client(host, "race", 1000, OFF);
        };
        ExecutorService pool = Executors.newFixedThreadPool(8);
        Set<MxGrpcClient> raced = new HashSet<>();
        for (Future<MxGrpcClient> future : pool.invokeAll(Collections.nCopies(8, race))) {
            raced.add(future.get());
        }
        pool.shutdown();
        assertEquals(1, raced.size());
        MxGrpcClient client = client(host, "cached", 1000, OFF);
        assertSame(client, client(host, "cached", 1000, OFF));
        assertSame(client, manager.getClientIfExist(host, "public", "cached"));
        // Another table under the same host and schema gets its own client.
        assertNotSame(client, client(host, "other", 1000, OFF));
    }

    @Test
    public void readsJobMetadataOrThrowsServerMsg() {
        JobMetadata metadata = client(host, "t", 3000, OFF).getJobMetadata();
        assertEquals("|", metadata.getDelimiter());
        assertEquals("id", metadata.getColumns(0).getName());
        assertEquals("name", metadata.getColumns(1).getName());
        assertTrue(metadata.getColumns(1).getIsNotNull());
        try {
            // The stub answers an unknown table with an ERROR code and a "no such table" message
            // naming it, which getJobMetadata rethrows.
            client(host, "missing", 3000, OFF).getJobMetadata();
            fail();
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("missing"));
        }
    }

    @Test
    public void postsDataAndReportsFailedLinesByNumber() throws Exception {
        MxGrpcClient client = client(host, "t", 3000, OFF);
        Result all = post(client, "1|one\n2|two");
        assertEquals(ResultStatus.SUCCESS, all.getStatus());
        assertEquals(2, all.getTupleCount());

        Result some = post(client, "3|three\nx|four\n1|again");
        assertEquals(ResultStatus.FAILURE, some.getStatus());
        assertEquals(1, some.getTupleCount());
        assertEquals(new HashSet<>(Arrays.asList(2L, 3L)), some.getErrorLines().keySet());
        assertEquals(3, rows());
    }

    @Test(timeout = 10000)
    public void callPastTimeLimitFails() throws Exception {
        // The socket accepts connections but never answers, so the 300 ms deadline ends the call.
        // The test timeout guards against a hang.
        try (ServerSocket silent = new ServerSocket(0)) {
            Result result = post(client("localhost:" + silent.getLocalPort(), "t", 300, OFF), "9|nine");
            assertEquals(ResultStatus.FAILURE, result.getStatus());
            assertTrue(result.getMsg(), result.getMsg().contains("DEADLINE_EXCEEDED"));
        }
    }

    @Test
    public void openBreakerFailsWithoutReachingServer() throws Exception {
        CircuitBreakerConfig config = new CircuitBreakerConfig();
        config.setEnable(true);
        config.setFailureRateThreshold(50);
        // With a window of 2 and a 50 percent threshold, the two posts below to a port with
        // nothing listening fail and open the breaker.
        config.setSlidingWindowSize(2);
        int port = freePort();
        MxGrpcClient client = client("localhost:" + port, "t", 1000, config);
        post(client, "7|seven");
        post(client, "7|seven");
        // A live server now runs on that port. An unchanged row count shows the third post never
        // reached it.
        Server second = MxGateStub.start(port, connection);
        int rows = rows();
        try {
            Result result = post(client, "7|seven");
            assertEquals(ResultStatus.FAILURE, result.getStatus());
            assertTrue(result.getMsg(), result.getMsg().contains("OPEN"));
            assertEquals(rows, rows());
        } finally {
            second.shutdownNow();
        }
    }

    private static MxGrpcClient client(String host, String table, int timeoutMillis, CircuitBreakerConfig config) {
        // Schema is always public, and repeated keys return the manager's cached client.
        return MxGrpcClientManager.getInstance().prepareClient(host, "public", table, timeoutMillis, config);
    }

    /**
     * Posts data and checks that the listener heard exactly once, on the side its status names.
     */
    private static Result post(MxGrpcClient client, String data) {
        // The blocking stub runs the listener before sendData returns, so the list is complete
        // when checked.
        List<Result> results = new ArrayList<>();
        client.sendData(data, new DataPostListener() {
            @Override
            public void onSuccess(Result result) {
                assertEquals(ResultStatus.SUCCESS, result.getStatus());
                results.add(result);
            }

            @Override
            public void onFailure(Result result) {
                assertEquals(ResultStatus.FAILURE, result.getStatus());
                results.add(result);
            }
        });
        assertEquals(1, results.size());
        return results.get(0);
    }

    private static int rows() throws Exception {
        try (ResultSet rs = connection.createStatement().executeQuery("SELECT COUNT(*) FROM t")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}

package cn.lannonia.stubs;

import cn.lannonia.api.ColumnMeta;
import cn.lannonia.api.GetJobMetadata;
import cn.lannonia.api.JobMetadata;
import cn.lannonia.api.MXGateGrpc;
import cn.lannonia.api.SendData;
import cn.lannonia.api.StatusCode;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Stand-in for the MXGate server, which cannot be had here: serves GetJobMetadata and SendData
 * over one JDBC connection. Lines are split on its own delimiter and inserted one by one.
 */
public class MxGateStub extends MXGateGrpc.MXGateImplBase {
    private static final String DELIMITER = "|";
    private final Connection connection;

    public MxGateStub(Connection connection) {
        this.connection = connection;
    }

    public static Server start(int port, Connection connection) throws IOException {
        return ServerBuilder.forPort(port).addService(new MxGateStub(connection)).build().start();
    }

    /**
     * Arguments: port and JDBC URL; serves until stopped.
     */
    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), DriverManager.getConnection(args[1])).awaitTermination();
    }

    @Override
    public void getJobMetadata(GetJobMetadata.Request request, StreamObserver<GetJobMetadata.Response> observer) {
        GetJobMetadata.Response.Builder response = GetJobMetadata.Response.newBuilder();
        try {
            List<ColumnMeta> columns = columns(request.getSchema(), request.getTable());
            response.setMetadata(JobMetadata.newBuilder().setSchema(request.getSchema()).setTable(request.getTable())
                    .setDelimiter(DELIMITER).addAllColumns(columns));
        } catch (SQLException e) {
            response.setCode(StatusCode.ERROR.ordinal()).setMsg(e.getMessage());
        }
        observer.onNext(response.build());
        observer.onCompleted();
    }

    @Override
    public void sendData(SendData.Request request, StreamObserver<SendData.Response> observer) {
        SendData.Response.Builder response = SendData.Response.newBuilder();
        try {
            int count = columns(request.getSchema(), request.getTable()).size();
            String sql = "INSERT INTO \"" + request.getSchema() + "\".\"" + request.getTable() + "\" VALUES ("
                    + String.join(", ", Collections.nCopies(count, "?")) + ")";
            String[] lines = request.getData().split("\n");
            for (int i = 0; i < lines.length; i++) {
                try (PreparedStatement statement = connection.prepareStatement(sql)) {
                    String[] values = lines[i].split(Pattern.quote(DELIMITER), -1);
                    for (int v = 0; v < values.length; v++) {
                        statement.setString(v + 1, values[v]);
                    }
                    statement.executeUpdate();
                    response.setTupleCount(response.getTupleCount() + 1);
                } catch (SQLException e) {
                    response.putErrorLines(i + 1, e.getMessage());
                }
            }
            StatusCode code = response.getErrorLinesCount() == 0 ? StatusCode.NORMAL
                    : response.getTupleCount() == 0 ? StatusCode.ALL_TUPLES_FAIL : StatusCode.PARTIALLY_TUPLES_FAIL;
            response.setCode(code.ordinal());
        } catch (SQLException e) {
            response.setCode(StatusCode.ERROR.ordinal()).setMsg(e.getMessage());
        }
        observer.onNext(response.build());
        observer.onCompleted();
    }

    /**
     * The table's columns in order; throws when there is no such table.
     */
    private List<ColumnMeta> columns(String schema, String table) throws SQLException {
        List<ColumnMeta> columns = new ArrayList<>();
        try (ResultSet rs = connection.getMetaData().getColumns(null, schema, table, null)) {
            while (rs.next()) {
                String defaultValue = rs.getString("COLUMN_DEF");
                columns.add(ColumnMeta.newBuilder().setName(rs.getString("COLUMN_NAME"))
                        .setType(rs.getString("TYPE_NAME")).setNum(rs.getInt("ORDINAL_POSITION"))
                        .setIsNotNull(rs.getInt("NULLABLE") == DatabaseMetaData.columnNoNulls)
                        .setIsSetDefault(defaultValue != null).setDefault(defaultValue == null ? "" : defaultValue)
                        .setIsSerial("YES".equals(rs.getString("IS_AUTOINCREMENT"))).build());
            }
        }
        if (columns.isEmpty()) {
            throw new SQLException("no such table: " + schema + "." + table);
        }
        return columns;
    }
}

/*
 * Command-line demo that takes a host, schema and table from the arguments. It prints the table's
 * columns as the server reports them, then posts all of standard input and prints the outcome.
 */
package cn.lannonia.example;

import cn.lannonia.api.ColumnMeta;
import cn.lannonia.api.MxGrpcClient;
import cn.lannonia.api.MxGrpcClientManager;
import cn.lannonia.apiclient.DataPostListener;
import cn.lannonia.apiclient.Result;
import cn.lannonia.builder.CircuitBreakerConfig;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.stream.Collectors;

public class Example {
    public static void main(String[] args) {
        // A new config leaves the breaker off because enable defaults to false. 3000 is the
        // per-call deadline in milliseconds.
        MxGrpcClient client = MxGrpcClientManager.getInstance()
                .prepareClient(args[0], args[1], args[2], 3000, new CircuitBreakerConfig());
        // A non-NORMAL metadata code throws here, which ends the run before any input is read.
        for (ColumnMeta column : client.getJobMetadata().getColumnsList()) {
            System.out.println(column.getNum() + " " + column.getName() + " " + column.getType());
        }
        // Reads to end of input. lines() strips line terminators, so an input of "1|a\n" is sent
        // as "1|a".
        String data = new BufferedReader(new InputStreamReader(System.in)).lines().collect(Collectors.joining("\n"));
        client.sendData(data, new DataPostListener() {
            @Override
            public void onSuccess(Result result) {
                print(result);
            }

            @Override
            public void onFailure(Result result) {
                print(result);
            }
        });
    }

    private static void print(Result result) {
        System.out.println(result.getStatus() + ", " + result.getTupleCount() + " tuples, msg: " + result.getMsg());
        result.getErrorLines().forEach((line, error) -> System.out.println("line " + line + ": " + error));
    }
}

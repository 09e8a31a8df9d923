package cn.lannonia.apiclient;

import java.util.Map;

/**
 * What one post came to; error lines map a data line's number to its error.
 */
public class Result {
    private final ResultStatus status;
    private final String msg;
    private final long tupleCount;
    private final Map<Long, String> errorLines;

    /**
     * The error map is kept as passed, without a copy; tupleCount is 0 when the call got no
     * response.
     */
    public Result(ResultStatus status, String msg, long tupleCount, Map<Long, String> errorLines) {
        this.status = status;
        this.msg = msg;
        this.tupleCount = tupleCount;
        this.errorLines = errorLines;
    }

    public ResultStatus getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public long getTupleCount() {
        return tupleCount;
    }

    public Map<Long, String> getErrorLines() {
        return errorLines;
    }
}

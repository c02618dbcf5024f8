/*
 * Log categories, each holding a short code string. LogUploadTask.upload looks for the AppCrash
 * and UI codes inside log file names.
 */
package app.monitor;

public enum LogCategory {
	Netwrok("cfg1"),
    UI("cfg2"),
    Push("cfg3"),
    Lbs("cfg4"),
    AppError("cfg5"),
    AppCrash("cfg6"),
    LuaError("cfg7"),
    ServerDataError("cfg8"),
    NetPerformance("cfg9"),
    UIPerformance("cfg10"),
    LuaPerformance("cfg11"),
    ExcutePerFormance("cfg12"),
    PayExit("cfg13"); 
    /**
     * 日志类别code
     */
    String code;
    private LogCategory(String c)
    {
       this.code=c;
    }
}

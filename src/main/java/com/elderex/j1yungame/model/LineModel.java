/*
 * Tracks queue progress for the waiting game session in one shared instance with Lombok accessors.
 * lineState moves among the four LINE_STATE constants. quit, lineSuccess and lineFail each zero
 * every counter and empty nodeId. They differ only in the state they set, and lineFail also keeps
 * the failure message id. addErrorCount counts consecutive request errors, and ERROR_THRESHOLD
 * holds the limit for that count.
 */
package com.elderex.j1yungame.model;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 排队需要记录的数据
 * 状态信息取值：
 * 0：没排队，1：排队中，2：排队成功，3：排队失败
 */
@ToString
@Data
@EqualsAndHashCode
public class LineModel {
    public static final int LINE_STATE_NO_LINE = 0;
    public static final int LINE_STATE_IN_LINE = 1;
    public static final int LINE_STATE_LINE_SUCCESS= 2;
    public static final int LINE_STATE_LINE_FAIL= 3;

    public static final int ERROR_THRESHOLD = 3; // 请求错误最大的次数

    private static LineModel instance = new LineModel();
    private int currentPos = 0;
    private int totalSize = 0;
    private int waitTime = 0;
    private int enterTime = 0;
    // 可取值：0：没排队，1：排队中，2：排队成功 3：排队失败
    @Getter
    private int lineState = LINE_STATE_NO_LINE; // 当前排队状态
    private int lastFailMessageId = 0; // 上一次排队失败信息，用于排队弹出展示
    private int errorCount = 0; // 排队请求连续发生错误次数
    private long startTimeStamp = 0; // 进入队列的时间戳
    private String nodeId;

    public static LineModel getInstance() {
        return instance;
    }

    public void quit(){
        this.lineState = LINE_STATE_NO_LINE;
        this.currentPos = 0;
        this.totalSize = 0;
        this.waitTime = 0;
        this.enterTime = 0;
        this.lastFailMessageId = 0;
        this.errorCount = 0;
        this.startTimeStamp = 0;
        this.nodeId = "";
    }

    public void lineSuccess(){
        this.lineState = LINE_STATE_LINE_SUCCESS;
        this.currentPos = 0;
        this.totalSize = 0;
        this.waitTime = 0;
        this.enterTime = 0;
        this.lastFailMessageId = 0;
        this.errorCount = 0;
        this.startTimeStamp = 0;
        this.nodeId = "";
    }

    /**
     * Stores messageId in lastFailMessageId so the failure can be shown later; every other field
     * is cleared just as in quit.
     */
    public void lineFail(int messageId){
        this.lineState = LINE_STATE_LINE_FAIL;
        this.currentPos = 0;
        this.totalSize = 0;
        this.waitTime = 0;
        this.enterTime = 0;
        this.lastFailMessageId = messageId;
        this.errorCount = 0;
        this.startTimeStamp = 0;
        this.nodeId = "";
    }

    /**
     * Pre-increment returns the new count, so the third consecutive error returns 3, which equals
     * ERROR_THRESHOLD. The three reset methods set the count back to 0.
     */
    public int addErrorCount(){
        return ++this.errorCount;
    }
}

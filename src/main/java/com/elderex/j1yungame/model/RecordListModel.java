/*
 * Keeps one shared, in-memory cache of paged record lists, with a paging cursor and an end-of-data
 * flag for each list. Fetched pages are appended through updateRecordsList or the per-list update
 * methods. setNextPage then takes the cursor from the last cached record, and isPageOver and
 * setPageOver track whether the final page has arrived. The (recordType, recordCategory) pair
 * selects a list: only type 1 with categories 0, 1 or 2 is routed, and the coin lists are reached
 * only through their own methods. clear resets everything for a fresh fetch.
 */
package com.elderex.j1yungame.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Record model.
 * Store the fetched records.
 */
@Data
public class RecordListModel {

    // record list
    private List<JSONObject> freeTimeGetList = null;
    /**
     * Each list stays null until its first update call, so getRecordList can return null before
     * any data has been fetched.
     */
    private List<JSONObject> payTimeGetList = null;
    private List<JSONObject> freeTimeConsumeList = null;
    private List<JSONObject> coinGetList = null;
    private List<JSONObject> coinConsumeList = null;

    // last record for page search
    private long freeTimeGetPage = 0; // 免费点数获得列表 上次页信息
    /**
     * The three point cursors hold the timestamp of the last cached record, as taken by
     * setNextPage; 0 means the fetch starts from the beginning.
     */
    private long payTimeGetPage = 0; // 付费点数获得列表 上次页信息
    private long freeTimeConsumePage = 0; // 免费点数消费列表 上次页信息
    /**
     * Nothing in this class advances the coin cursors; only their setters and the two clear
     * methods change them.
     */
    private int  coinGetPage = 0; // 币获得列表 上次页信息
    private int  coinConsumePage = 0; // 币消费列表 上次页信息 

    private boolean freeTimeGetPageOver = false; // 免费点数获得列表是否最后页
    private boolean payTimeGetPageOver = false; // 付费点数获得列表是否最后页
    private boolean freeTimeConsumePageOver = false; // 免费点数消费列表是否最后页
    private boolean coinGetPageOver = false; // 币获得列表是否最后页
    private boolean coinConsumePageOver = false; // 币消费列表是否最后页

    /**
     * The instance is created eagerly when the class loads, so every caller of getInstance shares
     * the same lists and cursors.
     */
    private static RecordListModel instance = new RecordListModel();

    public static RecordListModel getInstance() {
        return instance;
    }

    /**
     * Lists are emptied in place rather than set to null, so a list reference obtained earlier
     * from getRecordList stays valid and becomes empty.
     */
    public void clear(){
        if(null != freeTimeGetList){
            freeTimeGetList.clear();
        }
        if(null != payTimeGetList){
            payTimeGetList.clear();
        }
        if(null != freeTimeConsumeList){
            freeTimeConsumeList.clear();
        }
        if(null != coinGetList){
            coinGetList.clear();
        }
        if(null != coinConsumeList){
            coinConsumeList.clear();
        }

        freeTimeGetPage = 0;     
        payTimeGetPage = 0;  
        freeTimeConsumePage = 0; 
        coinGetPage = 0;       
        coinConsumePage = 0;   

        freeTimeGetPageOver = false;     
        payTimeGetPageOver = false;  
        freeTimeConsumePageOver = false; 
        coinGetPageOver = false;       
        coinConsumePageOver = false;   
    }

    /**
     * Resets only the coin-gain list, cursor and flag, and leaves the other four lists untouched.
     */
    public void clearCoinGet(){
        if(null != coinGetList){
            coinGetList.clear();
        }
        coinGetPage = 0;       
        coinGetPageOver = false;
    }

    /**
     * Any type or category pair that is not routed is silently ignored, and the new records are
     * dropped.
     */
    public void updateRecordsList(JSONArray newRecordList //
        , int recordType //
        , int recordCategory //
    ){
        if (recordType == 1) { //赠送(福利)
            if (recordCategory == 0) { // 免费点数消费
                updateFreeTimeConsumeList(newRecordList);
            }else if (recordCategory == 1) { // 免费点数获得记录
                updateFreeTimeGetList(newRecordList);
            }else if (recordCategory == 2) { // 付费点数获得记录
                updatePayTimeGetList(newRecordList);
            }
        }
    }

    // 免费点数获得列表 更新
    public void updateFreeTimeGetList(JSONArray newRecordList){
        // The list is created lazily, so even an empty array leaves a non-null empty list behind.
        // Records are appended in array order, and records that are already cached are not
        // de-duplicated.
        if(freeTimeGetList == null){
            freeTimeGetList = new ArrayList<>();
        }
        for (int i = 0; i < newRecordList.size(); i++) {
            freeTimeGetList.add(newRecordList.getJSONObject(i));
        }
    }

    // 付费点数获得列表 更新
    public void updatePayTimeGetList(JSONArray newRecordList){
        if(payTimeGetList == null){
            payTimeGetList = new ArrayList<>();
        }
        for (int i = 0; i < newRecordList.size(); i++) {
            payTimeGetList.add(newRecordList.getJSONObject(i));
        }
    }

    // 免费点数消费列表 更新
    public void updateFreeTimeConsumeList(JSONArray newRecordList){
        if(freeTimeConsumeList == null){
            freeTimeConsumeList = new ArrayList<>();
        }
        for (int i = 0; i < newRecordList.size(); i++) {
            freeTimeConsumeList.add(newRecordList.getJSONObject(i));
        }
    }

    // 币获得列表 更新
    public void updateCoinGetList(JSONArray newRecordList){
        if(coinGetList == null){
            coinGetList = new ArrayList<>();
        }
        for (int i = 0; i < newRecordList.size(); i++) {
            coinGetList.add(newRecordList.getJSONObject(i));
        }
    }

    // 币消费列表 更新
    public void updateCoinConsumeList(JSONArray newRecordList){
        if(coinConsumeList == null){
            coinConsumeList = new ArrayList<>();
        }
        for (int i = 0; i < newRecordList.size(); i++) {
            coinConsumeList.add(newRecordList.getJSONObject(i));
        }
    }

    // 指定数据是否拉取最后页
    public boolean isPageOver(int recordType //
        , int recordCategory //
    ){
        // For any unrecognised pair, including the coin lists, the method falls through to true,
        // so a caller treats that data as fully loaded and stops paging.
        if (recordType == 1) { //赠送(福利)
            if (recordCategory == 0) { // 免费点数消费
                return freeTimeConsumePageOver;
            }else if (recordCategory == 1) { // 免费点数获得记录
                return freeTimeGetPageOver;
            }else if (recordCategory == 2) { // 付费点数获得记录
                return payTimeGetPageOver;
            }
        }

        // 不是合法参数时返回true
        return true;
    }

    // 设置指定数据的是否拉取最后页
    public void setPageOver(boolean isPageOver,int recordType //
        , int recordCategory //
    ){
        if (recordType == 1) { //赠送(福利)
            if (recordCategory == 0) { // 免费点数消费
                freeTimeConsumePageOver = isPageOver;
            }else if (recordCategory == 1) { // 免费点数获得记录
                freeTimeGetPageOver = isPageOver;
            }else if (recordCategory == 2) { // 付费点数获得记录
                payTimeGetPageOver = isPageOver;
            }
        }
    }

    /**
     * Must be called after the new page has been appended, because the cursor comes from whatever
     * record is last in the list at that time.
     */
    public void setNextPage(int recordType //
        , int recordCategory //
    ){
        if (recordType == 1) { //赠送(福利)
            if (recordCategory == 0) { // 免费点数消费
                long lastTs = 0;
                if(null != freeTimeConsumeList && !freeTimeConsumeList.isEmpty()){
                    JSONObject lastRecord = freeTimeConsumeList.get(freeTimeConsumeList.size() - 1);
                    // getLongValue yields 0 when the field is missing, and the consume list uses
                    // "ts" while the gain lists use "time".
                    lastTs = lastRecord.getLongValue("ts");
                }
                // The cursor only moves forward on a positive value, so an empty list or a record
                // without a timestamp keeps the previous cursor. For example, a last record with
                // ts 5000 sets freeTimeConsumePage to 5000.
                if(lastTs > 0){
                    freeTimeConsumePage = lastTs; // 保存最后一条记录的时间
                }
            }else if (recordCategory == 1) { // 免费点数获得记录
                long lastTime = 0;

                if(null != freeTimeGetList && !freeTimeGetList.isEmpty()){
                    JSONObject lastRecord = freeTimeGetList.get(freeTimeGetList.size() - 1);
                    lastTime = lastRecord.getLongValue("time");
                }
                if(lastTime > 0){
                    freeTimeGetPage = lastTime; // 保存最后一条记录的获得时间
                }
            }else if (recordCategory == 2) { // 付费点数获得记录
                long lastTime = 0;
                if(null != payTimeGetList && !payTimeGetList.isEmpty()){
                    JSONObject lastRecord = payTimeGetList.get(payTimeGetList.size() - 1);
                    lastTime = lastRecord.getLongValue("time");
                }
                if(lastTime > 0){
                    payTimeGetPage = lastTime; // 保存最后一条记录的获得时间
                }
            }
        }
    }

    /**
     * Returns the live cached list, not a copy, so changes made by the caller alter the model
     * itself.
     */
    public List<JSONObject> getRecordList(int recordType //
        , int recordCategory 
    ){
        if (recordType == 1) { //赠送(福利)
            if (recordCategory == 0) { // 免费点数消费
                return freeTimeConsumeList;
            }else if (recordCategory == 1) { // 免费点数获得记录
                return freeTimeGetList;
            }else if (recordCategory == 2) { // 付费点数获得记录
                return payTimeGetList;
            }
        }
        // Null here means either an unrecognised pair or a list that has not been fetched yet.
        return null;
    }

}

/*
 * Holds the node list the root server sends for display, along with each node's load state, in one
 * shared instance. updateNodeList replaces the array with one built from a JSON array of nodeId,
 * nodeName and pingResult. updateNodeState then patches state values by nodeId, so the list must
 * be loaded first. getNodeInfoById and checkIsFull read the same array.
 */
package com.elderex.j1yungame.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 根服务器下发的节点信息，以展示用
 */
@Data
@EqualsAndHashCode
@ToString
public class NodeModel {

    public final static int NODE_STATE_IDLE = 0; //节点状态 0 闲置
    public final static int NODE_STATE_LITTLE = 1; //节点状态 1 人少
    public final static int NODE_STATE_CROWDED = 2; //节点状态 2 人多
    public final static int NODE_STATE_HOT = 3; //节点状态 3 火热
    public final static int NODE_STATE_FULL = 4; //节点状态 4 满员


    private static NodeModel instance = new NodeModel();
    private NodeInfo[] nodeList = null;
    private String currentGameNodeId = "";

    public static NodeModel getInstance() {
        return instance;
    }

    public void updateNodeList(JSONArray array){

        // A fresh array is built on every call, so states set earlier by updateNodeState are lost
        // and every node starts at state 0, idle. getIntValue gives a latency of 0 when pingResult
        // is missing.
        this.nodeList = new NodeInfo[array.size()];

        for (int i = 0; i < array.size(); i++) {
            JSONObject nodeInfo = array.getJSONObject(i);
            this.nodeList[i] = new NodeInfo();
            this.nodeList[i].nodeId = nodeInfo.getString("nodeId");
            this.nodeList[i].nodeName = nodeInfo.getString("nodeName");
            this.nodeList[i].latency = nodeInfo.getIntValue("pingResult");
        }
    }

    public void updateNodeState(JSONArray array){

        for (int i = 0; i < array.size(); i++) {
            JSONObject nodeState = array.getJSONObject(i);
            int state = nodeState.getIntValue("state");
            String nodeId = nodeState.getString("nodeId");
            // The first node with a matching id takes the new state, and ids that are not in the
            // list are ignored. A nodeList that is still null throws here.
            for (NodeInfo ninfo : this.nodeList) {
                if(ninfo.nodeId.equals(nodeId)){
                    ninfo.state = state;
                    break;
                }
            }
        }
    }

    /**
     * With a loaded list, returns the matching node or null. Before any list is loaded, it returns
     * a fixed placeholder node instead of null.
     */
    public NodeInfo getNodeInfoById(String nodeId){
        if(this.nodeList != null){
            for (NodeInfo ninfo : this.nodeList) {
                if(ninfo.nodeId.equals(nodeId)){
                    return ninfo;
                }
            }
            return null;
        }else{

            NodeInfo ninfo = new NodeInfo();
            ninfo.nodeName = "test";
            ninfo.nodeId = "1001221";
            ninfo.latency = 20;
            ninfo.state = 0;

            return ninfo;
        }

    }

    public boolean checkIsFull(int i){
        // An index past the end of the list returns false; only state 4 (NODE_STATE_FULL) counts
        // as full.
        return this.nodeList.length > i ? this.nodeList[i].state == NodeModel.NODE_STATE_FULL : false;
    }

    /**
     * Non-static inner class, so each NodeInfo is tied to an enclosing NodeModel instance.
     */
    public class NodeInfo{
        public String nodeName;
        public int latency;
        public String nodeId;
        public int state;
    }

}

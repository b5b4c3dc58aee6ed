/*
 * Supplies a fixed catalogue of GM command descriptions and filters it by what the user has typed.
 * Unlike the other models, getInstance builds a new object on every call, each with its own list
 * filled by initCmdList, so a caller should keep the instance it gets. getRecommendList matches
 * the typed keyword, ignoring case, as a prefix of each command name. For example, "costcoin 5"
 * gives the keyword "costcoin" and returns only costCoin.
 */
package com.elderex.j1yungame.model;

import java.util.LinkedList;

public class GmCmdModel {

    private LinkedList<CMDInfo> cmdList = null;

    public static GmCmdModel getInstance() {

        GmCmdModel gcModel = new GmCmdModel();
        gcModel.initCmdList();
        return gcModel;
    }

    private void initCmdList() {

        if (this.cmdList == null) {
            this.cmdList = new LinkedList<CMDInfo>();

            this.cmdList.add(new CMDInfo("forceLineup", "1(强制)/0(非强制)", "是否强制排队"));

            this.cmdList.add(new CMDInfo("costCoin", "999 （openId） 正消耗，负增加,可选openId，默认为当前登录的", "消耗/增加代币"));
            this.cmdList.add(new CMDInfo("costFreeTime", "999 （openId） 正消耗，负增加,可选openId，默认为当前登录的", "消耗/增加免费时长"));
            this.cmdList.add(new CMDInfo("costVipTime", "999 （openId） 正消耗，负增加,可选openId，默认为当前登录的", "消耗/增加VIP时长"));
            this.cmdList.add(new CMDInfo("charge", "1 （openId） 正消耗，负增加,可选openId，默认为当前登录的", "充值"));
        }
    }

    // cmd 中不含空格，所以以空格分割；输入了参数时取第一个单词作为关键词，否则整个输入都是关键词
    public LinkedList<CMDInfo> getRecommendList(String currCmd) {

        String trimmedCmd = currCmd.trim();

        // This test uses the untrimmed input, so all-space input such as "  " falls through. Its
        // keyword becomes "", every command name starts with "", and a new copy of the full list
        // is returned. Only an exact "" returns the shared list itself.
        if (currCmd.equals("")) {

            return this.cmdList;
        }

        String[] strings = trimmedCmd.split(" ");
        String keyword = "";
        if (strings.length > 1) { // 已经输入了命令和参数

            keyword = strings[0];
        }

        keyword = keyword.equals("") ? trimmedCmd : keyword;
        keyword = keyword.toLowerCase();

        LinkedList<CMDInfo> result = new LinkedList<CMDInfo>();
        for (CMDInfo cmdItem : this.cmdList) {

            if (cmdItem.cmd.toLowerCase().startsWith(keyword)) {

                result.add(cmdItem);
            }
        }

        return result;
    }

    public static class CMDInfo {

        public String cmd;
        public String paramsMessage;
        public String functionMessage;

        public CMDInfo(String cmd, String paramsMessage, String functionMessage) {
            this.cmd = cmd;
            this.paramsMessage = paramsMessage;
            this.functionMessage = functionMessage;
        }
    }
}

package com.syveto.meishi.bean;

// 领取任务奖励的请求 (任务 id)
public class GetTaskReqBean extends IdBean {
}

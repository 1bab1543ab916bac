package com.belrebex.core.eventbus;

//拿到群组详情
public class EventGetTeamDetail {

}

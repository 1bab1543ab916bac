package com.belrebex.core.eventbus;

//需要创建群组的时候收到就回传信息
public class CreateTeamEvent {

}

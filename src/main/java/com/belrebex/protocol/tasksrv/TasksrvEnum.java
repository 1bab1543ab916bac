/*
 * Defines the integer constants of the task service: task kinds, roles, completion and close
 * states, push channels, error codes, and message and operation kinds. Values repeat across
 * groups, so a number has meaning only within its own group; for example, 1 is STAR, COMPLETE,
 * SMS, MSG_OP_ADD_MEMBERS and OP_STAR.
 */
package com.belrebex.protocol.tasksrv;

public class TasksrvEnum
{
    /*个人任务*/
      public final static int NORMAL = 0;
      public final static int STAR = 1;
      
     /*查看任务权限*/
      public final static int CREATOR = 100;
      /**
       * MEMBER is TaskOutline's default role_, and it is the only value that leaves role off the
       * wire.
       */
      public final static int CHARGER = 101;
      public final static int MEMBER = 102;
      public final static int NOTIFIER = 103;
      
      /*任务完成状态*/
      public final static int COMPLETE = 1;
      /**
       * CLOSE is 2, one above COMPLETE, so it does not clash with the two completion values.
       */
      public final static int UNCOMPLETE = 0;
      
      /*任务关闭状态*/
      public final static int CLOSE = 2;
      
      /*任务推送*/
      public final static int SMS = 1;
      /**
       * PHONE_AND_SMS is the sum of SMS and PHONE.
       */
      public final static int PHONE = 2;
      public final static int PHONE_AND_SMS = 3;
      
       /*任务权限*/
       public final static int NO_PRIVILEGE = 480;
       public final static int NO_TASK = 481;
       public final static int NO_COMMENT = 482;
       public final static int UNKNOWN_TYPE = 483;
       public final static int DB_ERR = 484;
       public final static int CREATE_TIMER_TASK_ERR = 485;
       public final static int CREATE_SCHEDULE_TASK_ERR = 486;
       public final static int TASK_COMPLETE = 487;
       public final static int PARENT_TASK_COMPLETE = 488;
       public final static int PARENT_TASK_CLOSE = 489;
       public final static int TASK_CLOSE = 490;

       /*msg type*/
       public final static int APP = 4;
       /**
        * APP has the value 4, the same as MSG_OP_DEL_CHARGER.
        */
       public final static int MSG_OP_ADD_MEMBERS = 1;
       public final static int MSG_OP_ADD_CHARGER = 2;
       public final static int MSG_OP_DEL_MEMBERS = 3;
       public final static int MSG_OP_DEL_CHARGER = 4;
       public final static int MSG_OP_DEL_TASK = 5;
       public final static int MSG_OP_TASK_COMPLETE = 7;
       public final static int MSG_OP_TASK_OPEN = 8;
       public final static int MSG_OP_OTHERS = 9;
       
       /**
        * No MSG_OP_ constant uses 6 or 10; the numbering skips both and continues at 11.
        */
       public final static int MSG_OP_MOD_TASK_CONTENT = 11;
       public final static int MSG_OP_MOD_TASK_STAR = 12;
       public final static int MSG_OP_MOD_TASK_PROGRESS = 13;
       public final static int MSG_OP_MOD_TASK_DEADLINE = 14;
       public final static int MSG_OP_MEMBER_JOIN = 15;
       public final static int MSG_OP_MEMBER_QUIT = 16;
       public final static int MSG_OP_TASK_CLOSE = 17;

       /*op*/
       public final static int OP_STAR = 1;
       /**
        * The OP_ codes run from 1 to 20 with no gaps.
        */
       public final static int OP_MODIFY_CONTENT = 2;
       public final static int OP_MODIFY_PROGRESS = 3;
       public final static int OP_DELETE_TASK = 4;
       public final static int OP_MODIFY_CHARGER = 5;
       public final static int OP_ADD_MEMBERS = 6;
       public final static int OP_DELETE_MEMBERS = 7;
       public final static int OP_MODIFY_REMIND_TYPE = 8;
       public final static int OP_MODIFY_REMIND_TIME = 9;
       public final static int OP_CLOSE_REMIND = 10;
       public final static int OP_MODIFY_DEADLINE = 11;
       public final static int OP_DELETE_COMMENT = 12;
       public final static int OP_DELETE_ATTACHMENT = 13;
       public final static int OP_CREATE_GROUP = 14;
       public final static int OP_COMPLETE_TASK = 15;
       public final static int OP_ADD_SUB_TASK = 16;
       public final static int OP_PROMPT = 17;

       public final static int OP_MODIFY_MEMBERS = 18;
       public final static int OP_MODIFY_NOTIFIERS = 19;
       public final static int OP_CLOSE_TASK = 20;
}

/*
 * Carries the core attributes of a task, ten fields ending with a nested RemindFrequency, and
 * encodes them with MessagePacker. packData() writes a count byte of 10, then each field as a tag
 * byte and its value. size() adds the same 11 bytes of overhead to the encoded sizes of the
 * values. unpackData() checks each tag in order, rejects a count under 10 and skips fields past
 * the tenth.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class TaskBasicInfo implements Packable {

    protected int taskLabel_;

    protected int remindType_;

    protected int progress_;

    protected long deadline_;

    protected long updateTime_;

    protected long createTime_;

    protected long pid_;

    protected long fpid_;

    protected String content_;

    /**
     * Starts as an empty RemindFrequency because size() and packData() call into it directly, so
     * it must be non-null when packing; unpackData() creates one if it has been set to null.
     */
    protected RemindFrequency remindFcy_ = new RemindFrequency();


    public TaskBasicInfo(){
    }


    /**
     * Names in packing order, so index i names the i-th field written by packData().
     */
    public static ArrayList<String> names(){
        ArrayList<String> ret = new ArrayList<String>(10);
        ret.add("taskLabel");
        ret.add("remindType");
        ret.add("progress");
        ret.add("deadline");
        ret.add("updateTime");
        ret.add("createTime");
        ret.add("pid");
        ret.add("fpid");
        ret.add("content");
        ret.add("remindFcy");
        return ret;
    }

    public int getTaskLabel(){
        return this.taskLabel_;
    }
    public void setTaskLabel(int taskLabel){
        this.taskLabel_ = taskLabel;
    }

    public int getRemindType(){
        return this.remindType_;
    }
    public void setRemindType(int remindType){
        this.remindType_ = remindType;
    }

    public int getProgress(){
        return this.progress_;
    }
    public void setProgress(int progress){
        this.progress_ = progress;
    }

    public long getDeadline(){
        return this.deadline_;
    }
    public void setDeadline(long deadline){
        this.deadline_ = deadline;
    }

    public long getUpdateTime(){
        return this.updateTime_;
    }
    public void setUpdateTime(long updateTime){
        this.updateTime_ = updateTime;
    }

    public long getCreateTime(){
        return this.createTime_;
    }
    public void setCreateTime(long createTime){
        this.createTime_ = createTime;
    }

    public long getPid(){
        return this.pid_;
    }
    public void setPid(long pid){
        this.pid_ = pid;
    }

    public long getFpid(){
        return this.fpid_;
    }
    public void setFpid(long fpid){
        this.fpid_ = fpid;
    }

    public String getContent(){
        return this.content_;
    }
    public void setContent(String content){
        this.content_ = content;
    }

    public RemindFrequency getRemindFcy(){
        return this.remindFcy_;
    }
    public void setRemindFcy(RemindFrequency remindFcy){
        this.remindFcy_ = remindFcy;
    }


    @Override
    public int size(){
        // The base of 11 is the count byte plus one tag byte for each of the ten fields.
        int ret = 11;

        ret += MessagePacker.sizeInt( taskLabel_ );

        ret += MessagePacker.sizeInt( remindType_ );

        ret += MessagePacker.sizeInt( progress_ );

        ret += MessagePacker.sizeLong( deadline_ );

        ret += MessagePacker.sizeLong( updateTime_ );

        ret += MessagePacker.sizeLong( createTime_ );

        ret += MessagePacker.sizeLong( pid_ );

        ret += MessagePacker.sizeLong( fpid_ );

        ret += MessagePacker.sizeString( content_ );

        // The nested object adds whatever its own size() reports, so this total follows any change
        // in how RemindFrequency encodes itself.
        ret += remindFcy_.size();
        return ret;
    }

    @Override
    public void packData(MessagePacker packer){
        // Fixed at 10 since every field is always written.
        byte plays = 10;

        packer.putByte(plays);
        // Tag 2 is used for both the int and the long fields, tag 3 for content_ and tag 6 for the
        // nested object; this order is the one unpackData() expects, so the two methods must
        // change together.
        packer.putByte((byte) 2);
        packer.putInt(taskLabel_);

        packer.putByte((byte) 2);
        packer.putInt(remindType_);

        packer.putByte((byte) 2);
        packer.putInt(progress_);

        packer.putByte((byte) 2);
        packer.putLong(deadline_);

        packer.putByte((byte) 2);
        packer.putLong(updateTime_);

        packer.putByte((byte) 2);
        packer.putLong(createTime_);

        packer.putByte((byte) 2);
        packer.putLong(pid_);

        packer.putByte((byte) 2);
        packer.putLong(fpid_);

        packer.putByte((byte) 3);
        packer.putString(content_);

        packer.putByte((byte) 6);
        remindFcy_.packData(packer);
    }

    @Override
    public void unpackData(MessagePacker unpacker) throws PackException{
        // A count below 10 means a required field is missing, and nothing is read.
        byte plays = unpacker.getByte();
        byte playsRequired = 10;
        if ( plays < playsRequired ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        else {
            // Every value is preceded by a tag check, so data with a different field order or type
            // fails with a type error instead of filling the wrong field. Fields read before a
            // failed check stay assigned.
            boolean okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            taskLabel_ = unpacker.getInt();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            remindType_ = unpacker.getInt();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            progress_ = unpacker.getInt();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            deadline_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            updateTime_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            createTime_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            pid_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            fpid_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content_ = unpacker.getString();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 6);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null remindFcy_ is replaced before decoding; otherwise the existing instance is
            // decoded into.
            if ( remindFcy_ == null ) {
                remindFcy_ = new RemindFrequency();
            }
            remindFcy_.unpackData(unpacker);

            // Fields beyond the ten known ones are skipped in turn, so a count of 12 skips two.
            if ( plays > playsRequired ) {
                for(int i = playsRequired; i < plays; ++i){
                    unpacker.skipField();
                }
            }
        }

    }


}

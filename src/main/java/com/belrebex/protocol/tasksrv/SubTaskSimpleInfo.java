/*
 * Holds a short summary of a sub-task and converts it to and from the tagged binary form used by
 * MessagePacker. Each encoding starts with a count byte giving the number of fields that follow.
 * Each field is then written as a type tag byte plus its value. size() must predict exactly the
 * bytes packData() writes, and unpackData() reads them back in the same order. The last two fields
 * are optional: the count is chosen from notifiers_ and subTaskCount_ so that trailing defaults
 * are dropped, and a reader that sees more fields than it knows skips the extras.
 */
package com.belrebex.protocol.tasksrv;

import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

public class SubTaskSimpleInfo implements Packable {

    protected long taskId_;

    protected int status_;

    protected String content_;

    /**
     * creator_ and charger_ start as empty TaskUser objects because size() and packData() call
     * into them directly; unpackData() recreates them if they have been set to null.
     */
    protected TaskUser creator_ = new TaskUser();

    protected TaskUser charger_ = new TaskUser();

    /**
     * May be null, in which case it is encoded as a single zero byte in place of a count and
     * elements.
     */
    protected ArrayList<TaskUser> members_;

    /**
     * The default of 0 is what lets this field be left off the wire when notifiers_ is also null.
     */
    protected int subTaskCount_ = 0;

    /**
     * A non-null value forces the full count of 8, so subTaskCount_ is then written even if it is
     * 0.
     */
    protected ArrayList<TaskUser> notifiers_;


    public SubTaskSimpleInfo(){
    }


    /**
     * Field names in the same order the fields are packed.
     */
    public static ArrayList<String> names(){
        ArrayList<String> ret = new ArrayList<String>(8);
        ret.add("taskId");
        ret.add("status");
        ret.add("content");
        ret.add("creator");
        ret.add("charger");
        ret.add("members");
        ret.add("subTaskCount");
        ret.add("notifiers");
        return ret;
    }

    public long getTaskId(){
        return this.taskId_;
    }
    public void setTaskId(long taskId){
        this.taskId_ = taskId;
    }

    public int getStatus(){
        return this.status_;
    }
    public void setStatus(int status){
        this.status_ = status;
    }

    public String getContent(){
        return this.content_;
    }
    public void setContent(String content){
        this.content_ = content;
    }

    public TaskUser getCreator(){
        return this.creator_;
    }
    public void setCreator(TaskUser creator){
        this.creator_ = creator;
    }

    public TaskUser getCharger(){
        return this.charger_;
    }
    public void setCharger(TaskUser charger){
        this.charger_ = charger;
    }

    public ArrayList<TaskUser> getMembers(){
        return this.members_;
    }
    public void setMembers(ArrayList<TaskUser> members){
        this.members_ = members;
    }

    public int getSubTaskCount(){
        return this.subTaskCount_;
    }
    public void setSubTaskCount(int subTaskCount){
        this.subTaskCount_ = subTaskCount;
    }

    public ArrayList<TaskUser> getNotifiers(){
        return this.notifiers_;
    }
    public void setNotifiers(ArrayList<TaskUser> notifiers){
        this.notifiers_ = notifiers;
    }


    @Override
    public int size(){
        // trailing optional fields are left out while they hold their defaults
        byte plays = 0;
        // The count must match the one packData() computes. With notifiers_ null and subTaskCount_
        // 0 it is 6. With notifiers_ null and subTaskCount_ 5 it is 7. With any non-null
        // notifiers_ it is 8.
        if ( notifiers_ == null ) {
            plays = 7;
            if ( subTaskCount_ == 0 ) {
                plays--;
            }
        }
        else {
            plays = 8;
        }

        // The base of 8 covers the count byte, one tag byte each for the five single-value fields,
        // and the two tag bytes written before the members list.
        int ret = 8;
        ret += MessagePacker.sizeLong( taskId_ );

        ret += MessagePacker.sizeInt( status_ );

        ret += MessagePacker.sizeString( content_ );

        ret += creator_.size();

        ret += charger_.size();

        // A null list costs one byte, the zero byte packData() writes in its place; otherwise it
        // costs the encoded element count plus each element's own size.
        if ( members_ == null ) {
            ret += 1;
        }
        else {
            ret += MessagePacker.sizeInt( members_.size() );
            for(int i = 0; i < members_.size(); ++i) {
                ret += members_.get(i).size();
            }
        }

        // Included for counts 7 and 8: one tag byte plus the encoded integer.
        if ( plays != 6 ) {

            ret += 1;
            {
                ret += MessagePacker.sizeInt( subTaskCount_ );
            }

        }

        // Only a count of 8 gets here, adding the list's two tag bytes and its body; the null
        // branch mirrors the members_ encoding.
        if ( plays != 6 ) {
            if ( plays != 7 ) {

                ret += 2;

                if ( notifiers_ == null ) {
                    ret += 1;
                }
                else {
                    ret += MessagePacker.sizeInt( notifiers_.size() );
                    for(int i = 0; i < notifiers_.size(); ++i) {
                        ret += notifiers_.get(i).size();
                    }
                }

            }
        }
        return ret;
    }

    @Override
    public void packData(MessagePacker packer){
        byte plays = 0;

        // Same count rule as size(), so the computed size matches the bytes actually written.
        if ( notifiers_ == null ) {
            plays = 7;
            if ( subTaskCount_ == 0 ) {
                plays--;
            }
        }
        else {
            plays = 8;
        }


        // The count byte goes first so a reader knows how many fields follow before it reads any
        // tag.
        packer.putByte(plays);
        packer.putByte((byte) 2);
        packer.putLong(taskId_);

        packer.putByte((byte) 2);
        packer.putInt(status_);

        packer.putByte((byte) 3);
        packer.putString(content_);

        packer.putByte((byte) 6);
        creator_.packData(packer);

        packer.putByte((byte) 6);
        charger_.packData(packer);

        // A list is written as tag 4, then the element tag 6, then the element count and each
        // TaskUser in order; a null list becomes a single zero byte.
        packer.putByte((byte) 4);
            packer.putByte((byte) 6);
            if ( members_ == null ) {
                packer.putByte((byte)0);
            }
            else {
                packer.putInt( members_.size() );
                for(int i = 0; i < members_.size(); ++i) {
                    members_.get(i).packData(packer);
                }
            }

        // Written for counts 7 and 8, including when it is 0 but notifiers_ forces count 8.
        if ( plays != 6 ) {

        packer.putByte((byte) 2);
            packer.putInt(subTaskCount_);
        }

        // Written only at count 8, which is reached only when notifiers_ is non-null.
        if ( plays != 6 ) {
            if ( plays != 7 ) {
        packer.putByte((byte) 4);
            packer.putByte((byte) 6);
            if ( notifiers_ == null ) {
                packer.putByte((byte)0);
            }
            else {
                packer.putInt( notifiers_.size() );
                for(int i = 0; i < notifiers_.size(); ++i) {
                    notifiers_.get(i).packData(packer);
                }
            }

            }
        }
    }

    @Override
    public void unpackData(MessagePacker unpacker) throws PackException{
        // The count byte decides how many fields are read; fewer than 6 means a required field is
        // missing and the data is rejected.
        byte plays = unpacker.getByte();
        boolean okey;
        if ( plays < 6 ) {
            throw new PackException(3, "PACK_LENGTH_ERROR");
        }
        else {
            // Each tag is checked against the expected base type before its value is read, so a
            // shifted or reordered stream fails with a type error instead of filling the wrong
            // field.
            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            taskId_ = unpacker.getLong();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            status_ = unpacker.getInt();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 3);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            content_ = unpacker.getString();

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 6);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // A null nested object is replaced before decoding; otherwise the existing instance is
            // decoded into.
            if ( creator_ == null ) {
                creator_ = new TaskUser();
            }
            creator_.unpackData(unpacker);

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 6);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            if ( charger_ == null ) {
                charger_ = new TaskUser();
            }
            charger_.unpackData(unpacker);

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 4);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            // Counts outside 0 to 10485760 are rejected before any list is allocated. A positive
            // count replaces members_ with a new list, while a count of 0 leaves members_ as it
            // was.
            int size = unpacker.getInt();
            if ( size > 10485760 || size < 0 ) {
                throw new PackException(3, "PACK_LENGTH_ERROR");
            }
            else {
                if(size > 0) {
                    members_ = new ArrayList<TaskUser>(size);
                }
            }
            for(int i = 0; i < size ; ++i) {
                TaskUser tmp1 = null;
                tmp1 = new TaskUser();
                tmp1.unpackData(unpacker);
                members_.add(tmp1);
            }
        }

        // 8 is the number of fields this class knows. For a count of 10, both optional fields are
        // read and the loop below skips 2 unknown fields.
        byte playsRequired = 8;
        // Optional fields are read only if the sender counted them; with a count of 6 or 7 the
        // omitted fields keep their current values.
        if ( plays >= 7 ) {

            okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 2);
            if (!okey) {
                throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            }
            subTaskCount_ = unpacker.getInt();

            if ( plays >= 8 ) {

                okey = MessagePacker.matchType(unpacker.readFieldType().baseType, (byte) 4);
                if (!okey) {
                    throw new PackException(5, "PACK_TYPEMATCH_ERROR");
                }
                // Same bounds and allocation rule as for members_.
                int size = unpacker.getInt();
                if ( size > 10485760 || size < 0 ) {
                    throw new PackException(3, "PACK_LENGTH_ERROR");
                }
                else {
                    if(size > 0) {
                        notifiers_ = new ArrayList<TaskUser>(size);
                    }
                }
                for(int i = 0; i < size ; ++i) {
                    TaskUser tmp1 = null;
                    tmp1 = new TaskUser();
                    tmp1.unpackData(unpacker);
                    notifiers_.add(tmp1);
                }
            }
        }

        // skip fields this version does not know
        for(int i = playsRequired; i < plays; ++i){
            unpacker.skipField();
        }

    }


}

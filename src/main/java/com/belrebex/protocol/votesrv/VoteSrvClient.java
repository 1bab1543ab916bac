/*
 * Client-side calls to a remote vote service. Each operation has a static __pack method that
 * builds an exactly sized request body, a static __unpack method that reads a reply into holders
 * or lists the caller supplies, a blocking pair that packs, calls the inherited invoke and
 * unpacks, and an async pair that packs and hands the body and a callback to asyncCall. In each
 * pair the short overload passes timeout 10000 and isIdempotent true. Unpacking returns a nonzero
 * transport retcode as is, otherwise the int at the head of the reply body, with -90006 when the
 * body can't be parsed and that int was zero. get() hands out one shared instance.
 */
package com.belrebex.protocol.votesrv;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.handler.RpcClient;
import com.belrebex.base.component.aace.holder.DoubleHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.holder.StringHolder;
import com.belrebex.base.component.aace.model.ResponseNode;
import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

//Request layout: field count, then a type tag before each field
//(2 number, 3 string, 4 list, 6 struct, 7 double); a list also carries its element tag
public class VoteSrvClient extends RpcClient
{
        //创建新投票
    public static byte[] __packCreateNewVote(long createrUID,int anon,VoteBasicInfo basicInfo)
    {        
        // A new packer for each call means no packer state is shared between calls, so the static
        // pack methods hold no state of their own.
        MessagePacker packer=new MessagePacker();
        // The buffer is sized exactly, with no slack: 4 is one field-count byte plus one tag byte
        // for each of the three arguments, and the rest is each value's encoded size. basicInfo
        // must be non-null, and its size() must match what its packData writes.
        byte[] buff=new byte[4
            +MessagePacker.sizeOf(createrUID)
            +MessagePacker.sizeOf(anon)
            +basicInfo.size()];
        packer.setWriteBuffer(buff);
        // Field count 3: createrUID, anon and basicInfo, in the order the server reads them.
        packer.writeByte((byte)3);
        // The tag comes before each value. anon is an int but uses tag 2, the same tag as the long
        // before it.
        packer.writeByte((byte)2);
        packer.writeLong(createrUID);
        packer.writeByte((byte)2);
        packer.writeInt(anon);
        // Tag 6 marks a struct, and basicInfo then writes its own fields into the same packer.
        packer.writeByte((byte)6);
        basicInfo.packData(packer);
        return buff;
    }
    
    /**
     * Fills voteUID and then time from the reply, in that order, and returns the status code
     * described at the top of the file.
     */
    public static int __unpackCreateNewVote(ResponseNode rspNode,LongHolder voteUID,LongHolder time)
    {        
        // A nonzero transport retcode returns at once: the body is not read and both holders are
        // left untouched.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            // The reply body begins with the service's own int result, which is read without a tag
            // check. It becomes the return value unless a later parse failure hits while it is
            // still zero.
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            // If even the leading int can't be read, no output is touched.
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // 2 is the number of output fields. This guards only the start of the reads; it does
            // not prove that both values fit.
            if(packer.remaining()<2)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Peeking at the tag and checking its type before each read makes a reply with the
            // wrong layout fail, instead of being read as the wrong type.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)2))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // voteUID is set before time is checked. If time's tag is wrong, the caller is left
            // with voteUID filled while the method returns an error.
            voteUID.setValue(packer.readLong());
            
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)2))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            time.setValue(packer.readLong());
            
        }catch(PackException e)
        {
            // A nonzero service code takes priority over the parse error, so the caller still sees
            // the service's own result. -90006 only replaces a zero.
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        // Both fields parsed. The value can still be a nonzero service code, and in that case the
        // holders contain whatever the reply carried.
        return retcode;
    }
    
    //创建新投票
    public int createNewVote(long createrUID,int anon,VoteBasicInfo basicInfo
        ,LongHolder voteUID
        ,LongHolder time)
    {
        // Convenience overload: timeout 10000, and the request is marked idempotent.
        return createNewVote(createrUID,anon,basicInfo
            ,voteUID
            ,time
            ,10000, true);
    }
    
    //创建新投票
    public int createNewVote(long createrUID,int anon,VoteBasicInfo basicInfo
        ,LongHolder voteUID
        ,LongHolder time
        ,int timeout,boolean isIdempotent)
    {
        // Packing runs before the service is contacted, so bad arguments, such as a null
        // basicInfo, throw here with nothing sent.
        byte[] __body__=__packCreateNewVote(createrUID,anon,basicInfo);
        
        // The service name and method name go to the inherited invoke, and its ResponseNode is all
        // the unpack step needs.
        ResponseNode rsp=invoke("VoteSrv","createNewVote",__body__
            ,timeout,isIdempotent);
        
        return __unpackCreateNewVote(rsp
            ,voteUID
            ,time 
            );
    }
    
    //创建新投票
    public boolean async_createNewVote(long createrUID,int anon,VoteBasicInfo basicInfo,CreateNewVoteCallback cb)
    {
        // Same defaults as the blocking overload: 10000 and true.
        return async_createNewVote(createrUID,anon,basicInfo,cb,10000,true);
    }
    
    //创建新投票
    public boolean async_createNewVote(long createrUID,int anon,VoteBasicInfo basicInfo,CreateNewVoteCallback cb,int timeout,boolean isIdempotent)
    {
        // Builds the same body as the blocking path. The result is delivered through cb, not
        // through holders, and the boolean is whatever asyncCall returns.
        byte[] __body__=__packCreateNewVote(createrUID,anon,basicInfo);
        
        return asyncCall("VoteSrv","createNewVote",__body__,cb,timeout,isIdempotent);
    }
    
    public static byte[] __packAddNewVote(long uid,long voteUID,int anon,VoteBasicInfo basicInfo)
    {        
        MessagePacker packer=new MessagePacker();
        // 5 is the field-count byte plus four tag bytes, one each for uid, voteUID, anon and
        // basicInfo. basicInfo.size() supplies the struct's share.
        byte[] buff=new byte[5
            +MessagePacker.sizeOf(uid)
            +MessagePacker.sizeOf(voteUID)
            +MessagePacker.sizeOf(anon)
            +basicInfo.size()];
        packer.setWriteBuffer(buff);
        // Field count 4. The order uid, voteUID, anon, basicInfo must match the size sum above.
        packer.writeByte((byte)4);
        packer.writeByte((byte)2);
        packer.writeLong(uid);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        packer.writeByte((byte)2);
        packer.writeInt(anon);
        packer.writeByte((byte)6);
        basicInfo.packData(packer);
        return buff;
    }
    
    /**
     * Only one output, time. It is read after the leading int, under the same retcode rules as the
     * other unpack methods.
     */
    public static int __unpackAddNewVote(ResponseNode rspNode,LongHolder time)
    {        
        // A nonzero transport code skips the body, so time keeps whatever value the caller gave
        // it.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // One output field, so at least one byte must follow the leading int.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The value must carry tag 2, a number; any other tag turns into -90006 unless the
            // service code was nonzero.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)2))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // time is the only value this reply writes to the caller.
            time.setValue(packer.readLong());
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //新增的投票
    public int addNewVote(long uid,long voteUID,int anon,VoteBasicInfo basicInfo
        ,LongHolder time)
    {
        // Passes timeout 10000 and isIdempotent true.
        return addNewVote(uid,voteUID,anon,basicInfo
            ,time
            ,10000, true);
    }
    
    //新增的投票
    public int addNewVote(long uid,long voteUID,int anon,VoteBasicInfo basicInfo
        ,LongHolder time
        ,int timeout,boolean isIdempotent)
    {
        // The request is built before invoke, so a packing error never reaches the network.
        byte[] __body__=__packAddNewVote(uid,voteUID,anon,basicInfo);
        
        // The string passed here selects the remote method; the body layout must match what that
        // method expects.
        ResponseNode rsp=invoke("VoteSrv","addNewVote",__body__
            ,timeout,isIdempotent);
        
        return __unpackAddNewVote(rsp
            ,time 
            );
    }
    
    //新增的投票
    public boolean async_addNewVote(long uid,long voteUID,int anon,VoteBasicInfo basicInfo,AddNewVoteCallback cb)
    {
        // Async form with the same defaults: 10000 and true.
        return async_addNewVote(uid,voteUID,anon,basicInfo,cb,10000,true);
    }
    
    //新增的投票
    public boolean async_addNewVote(long uid,long voteUID,int anon,VoteBasicInfo basicInfo,AddNewVoteCallback cb,int timeout,boolean isIdempotent)
    {
        // Same request bytes as the blocking path; the reply goes to cb.
        byte[] __body__=__packAddNewVote(uid,voteUID,anon,basicInfo);
        
        return asyncCall("VoteSrv","addNewVote",__body__,cb,timeout,isIdempotent);
    }
    
    public static byte[] __packDeleteVoteByCreator(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the field-count byte plus the single tag for voteUID.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // One field: voteUID.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * This reply has no outputs, so only the leading int is read, and any bytes after it are
     * ignored.
     */
    public static int __unpackDeleteVoteByCreator(ResponseNode rspNode)
    {        
        // A nonzero transport code is returned as is.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            // The service's status int is the whole result. There is no later parse step, so
            // -90006 appears here only if this read fails.
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        return retcode;
    }
    
    //创建者在创建后删除投票。
    public int deleteVoteByCreator(long voteUID)
    {
        // Defaults: timeout 10000, idempotent.
        return deleteVoteByCreator(voteUID
            ,10000, true);
    }
    
    //创建者在创建后删除投票。
    public int deleteVoteByCreator(long voteUID
        ,int timeout,boolean isIdempotent)
    {
        // The body is byte for byte the same as deleteVoteByAtt's. Only the method name passed to
        // invoke tells the two apart.
        byte[] __body__=__packDeleteVoteByCreator(voteUID);
        
        // The reply is reduced to a single status int.
        ResponseNode rsp=invoke("VoteSrv","deleteVoteByCreator",__body__
            ,timeout,isIdempotent);
        
        return __unpackDeleteVoteByCreator(rsp
            );
    }
    
    //创建者在创建后删除投票。
    public boolean async_deleteVoteByCreator(long voteUID,DeleteVoteByCreatorCallback cb)
    {
        // Short async overload, 10000 and true.
        return async_deleteVoteByCreator(voteUID,cb,10000,true);
    }
    
    //创建者在创建后删除投票。
    public boolean async_deleteVoteByCreator(long voteUID,DeleteVoteByCreatorCallback cb,int timeout,boolean isIdempotent)
    {
        // Same one-field body as the blocking call.
        byte[] __body__=__packDeleteVoteByCreator(voteUID);
        
        return asyncCall("VoteSrv","deleteVoteByCreator",__body__,cb,timeout,isIdempotent);
    }
    
    public static byte[] __packDeleteVoteByAtt(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus voteUID's tag, the same layout as the creator-side delete.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * No outputs: the result is the transport code or the leading int of the body.
     */
    public static int __unpackDeleteVoteByAtt(ResponseNode rspNode)
    {        
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            // A missing or short body yields -90006; otherwise this int is returned unchanged.
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        return retcode;
    }
    
    //参与者在创建后删除投票。
    public int deleteVoteByAtt(long voteUID)
    {
        // Fixed defaults 10000 and true.
        return deleteVoteByAtt(voteUID
            ,10000, true);
    }
    
    //参与者在创建后删除投票。
    public int deleteVoteByAtt(long voteUID
        ,int timeout,boolean isIdempotent)
    {
        // The same packing as __packDeleteVoteByCreator; only the method name sent differs.
        byte[] __body__=__packDeleteVoteByAtt(voteUID);
        
        // Sent under the method name deleteVoteByAtt.
        ResponseNode rsp=invoke("VoteSrv","deleteVoteByAtt",__body__
            ,timeout,isIdempotent);
        
        return __unpackDeleteVoteByAtt(rsp
            );
    }
    
    //参与者在创建后删除投票。
    public boolean async_deleteVoteByAtt(long voteUID,DeleteVoteByAttCallback cb)
    {
        // Async short form, same defaults.
        return async_deleteVoteByAtt(voteUID,cb,10000,true);
    }
    
    //参与者在创建后删除投票。
    public boolean async_deleteVoteByAtt(long voteUID,DeleteVoteByAttCallback cb,int timeout,boolean isIdempotent)
    {
        // Body built as in the blocking call; the outcome reaches cb.
        byte[] __body__=__packDeleteVoteByAtt(voteUID);
        
        return asyncCall("VoteSrv","deleteVoteByAtt",__body__,cb,timeout,isIdempotent);
    }
    
    //从指定位置读取投票的简介
    public static byte[] __packGetVoteList(int pos,int count)
    {        
        MessagePacker packer=new MessagePacker();
        // 3 is the field-count byte plus two tag bytes. pos and count are ints, but both take tag
        // 2.
        byte[] buff=new byte[3
            +MessagePacker.sizeOf(pos)
            +MessagePacker.sizeOf(count)];
        packer.setWriteBuffer(buff);
        // Field count 2: pos, then count. getVoteListInHistory and getVoteIds send the same
        // layout.
        packer.writeByte((byte)2);
        packer.writeByte((byte)2);
        packer.writeInt(pos);
        packer.writeByte((byte)2);
        packer.writeInt(count);
        return buff;
    }
    
    /**
     * Appends VoteOutline entries to votes, which must be non-null: ensureCapacity would throw a
     * NullPointerException, and only PackException is caught. The list is never cleared, so
     * anything already in it stays ahead of the new entries.
     */
    public static int __unpackGetVoteList(ResponseNode rspNode,ArrayList<VoteOutline> votes)
    {        
        // A nonzero transport code leaves votes unchanged.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // The single list output needs at least one byte after the leading int.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Tag 4 marks a list; a scalar or struct here is a type mismatch.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // The number of elements to follow, read as an int.
            int len_votes=packer.readInt();
            
             // Counts are bounded to 0..10485760 (10*1024*1024) before ensureCapacity, which caps
             // how much a corrupt count can make it reserve.
             if((len_votes>10*1024*1024) ||(len_votes<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Pre-sizes for the new elements. For an empty list, a count of 3 gives room for 3.
            votes.ensureCapacity(len_votes);

            // Elements are added one at a time. If the third of five fails to parse, the first two
            // stay in votes while the method returns an error.
            for(int i=0;i<len_votes;i++)
            {
                VoteOutline ___vts=new VoteOutline();
                
                // Each VoteOutline reads its own fields and leaves the packer positioned at the
                // next element.
                ___vts.unpackData(packer);
                votes.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //从指定位置读取投票的简介
    public int getVoteList(int pos,int count,ArrayList<VoteOutline> votes)
    {
        // Uses timeout 10000 and isIdempotent true.
        return getVoteList(pos,count,votes
            ,10000, true);
    }
    
    //从指定位置读取投票的简介
    public int getVoteList(int pos,int count,ArrayList<VoteOutline> votes
        ,int timeout,boolean isIdempotent)
    {
        // Only pos and count go to the server; the list is filled from the reply.
        byte[] __body__=__packGetVoteList(pos,count);
        
        // The reply is parsed into votes by __unpackGetVoteList.
        ResponseNode rsp=invoke("VoteSrv","getVoteList",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteList(rsp
            ,votes 
            );
    }
    
    //从指定位置读取投票的简介
    public boolean async_getVoteList(int pos,int count,GetVoteListCallback cb)
    {
        // Async short form with the standard defaults.
        return async_getVoteList(pos,count,cb,10000,true);
    }
    
    //从指定位置读取投票的简介
    public boolean async_getVoteList(int pos,int count,GetVoteListCallback cb,int timeout,boolean isIdempotent)
    {
        // Same two-field body; the results go to cb, not into a caller list.
        byte[] __body__=__packGetVoteList(pos,count);
        
        return asyncCall("VoteSrv","getVoteList",__body__,cb,timeout,isIdempotent);
    }
    
    public static byte[] __packGetVoteListInProgress()
    {        
        //Only the field count, which is zero
        return new byte[]{0};
    }
    
    /**
     * Same list parsing as __unpackGetVoteList: entries are appended to a non-null list that is
     * never cleared, and any entries parsed before a failure remain.
     */
    public static int __unpackGetVoteListInProgress(ResponseNode rspNode,ArrayList<VoteOutline> votes)
    {        
        // A nonzero transport code is returned with votes untouched.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // At least one byte must remain for the list.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The reply's only field must be a list.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Element count, checked next against 0..10485760.
            int len_votes=packer.readInt();
            
             // Negative counts and counts over 10485760 are rejected before any allocation.
             if((len_votes>10*1024*1024) ||(len_votes<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Reserves room for exactly the announced count on top of what votes already holds.
            votes.ensureCapacity(len_votes);

            // Reads one VoteOutline per count. A failure partway through keeps the earlier
            // entries.
            for(int i=0;i<len_votes;i++)
            {
                VoteOutline ___vts=new VoteOutline();
                
                ___vts.unpackData(packer);
                votes.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //读取所有正在进行中的投票
    public int getVoteListInProgress(ArrayList<VoteOutline> votes)
    {
        // Defaults 10000 and true.
        return getVoteListInProgress(votes
            ,10000, true);
    }
    
    //读取所有正在进行中的投票
    public int getVoteListInProgress(ArrayList<VoteOutline> votes
        ,int timeout,boolean isIdempotent)
    {
        // The request takes no arguments; the body is the fixed one-byte zero count.
        byte[] __body__=__packGetVoteListInProgress();
        
        // The reply is read with the same list rules as the paged query.
        ResponseNode rsp=invoke("VoteSrv","getVoteListInProgress",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteListInProgress(rsp
            ,votes 
            );
    }
    
    //读取所有正在进行中的投票
    public boolean async_getVoteListInProgress(GetVoteListInProgressCallback cb)
    {
        // Async short form, the same defaults.
        return async_getVoteListInProgress(cb,10000,true);
    }
    
    //读取所有正在进行中的投票
    public boolean async_getVoteListInProgress(GetVoteListInProgressCallback cb,int timeout,boolean isIdempotent)
    {
        // The fixed body is built again for each call.
        byte[] __body__=__packGetVoteListInProgress();
        
        return asyncCall("VoteSrv","getVoteListInProgress",__body__,cb,timeout,isIdempotent);
    }
    
    //读取已经关闭的投票
    public static byte[] __packGetVoteListInHistory(int pos,int count)
    {        
        MessagePacker packer=new MessagePacker();
        // 3 is the count byte plus tags for pos and count, the same sizing as __packGetVoteList.
        byte[] buff=new byte[3
            +MessagePacker.sizeOf(pos)
            +MessagePacker.sizeOf(count)];
        packer.setWriteBuffer(buff);
        // Field count 2.
        packer.writeByte((byte)2);
        packer.writeByte((byte)2);
        packer.writeInt(pos);
        packer.writeByte((byte)2);
        packer.writeInt(count);
        return buff;
    }
    
    /**
     * Parses a single VoteOutline list, exactly as __unpackGetVoteList does. The caller's list
     * must be non-null and is only appended to.
     */
    public static int __unpackGetVoteListInHistory(ResponseNode rspNode,ArrayList<VoteOutline> votes)
    {        
        // A nonzero transport code short-circuits.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // Needs at least one byte for the list field.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // A non-list tag turns into -90006 when the service code is zero.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // The element count read from the reply.
            int len_votes=packer.readInt();
            
             // The same bound as the other lists: 0 to 10485760 inclusive.
             if((len_votes>10*1024*1024) ||(len_votes<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            votes.ensureCapacity(len_votes);

            // A parse failure partway through leaves the entries already added.
            for(int i=0;i<len_votes;i++)
            {
                VoteOutline ___vts=new VoteOutline();
                
                ___vts.unpackData(packer);
                votes.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //读取已经关闭的投票
    public int getVoteListInHistory(int pos,int count,ArrayList<VoteOutline> votes)
    {
        // Timeout 10000, idempotent true.
        return getVoteListInHistory(pos,count,votes
            ,10000, true);
    }
    
    //读取已经关闭的投票
    public int getVoteListInHistory(int pos,int count,ArrayList<VoteOutline> votes
        ,int timeout,boolean isIdempotent)
    {
        // Same two-int body as getVoteList, sent under a different method name.
        byte[] __body__=__packGetVoteListInHistory(pos,count);
        
        // Method name getVoteListInHistory selects the remote operation.
        ResponseNode rsp=invoke("VoteSrv","getVoteListInHistory",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteListInHistory(rsp
            ,votes 
            );
    }
    
    //读取已经关闭的投票
    public boolean async_getVoteListInHistory(int pos,int count,GetVoteListInHistoryCallback cb)
    {
        // Short async form.
        return async_getVoteListInHistory(pos,count,cb,10000,true);
    }
    
    //读取已经关闭的投票
    public boolean async_getVoteListInHistory(int pos,int count,GetVoteListInHistoryCallback cb,int timeout,boolean isIdempotent)
    {
        // Identical body to the blocking path.
        byte[] __body__=__packGetVoteListInHistory(pos,count);
        
        return asyncCall("VoteSrv","getVoteListInHistory",__body__,cb,timeout,isIdempotent);
    }
    
    //获取投票详细内容
    public static byte[] __packGetVoteInfo(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus voteUID's tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Reads one struct into vd, in place, so the result reaches the caller through the object it
     * passed in.
     */
    public static int __unpackGetVoteInfo(ResponseNode rspNode,VoteDetail vd)
    {        
        // A nonzero transport code leaves vd unmodified.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // One struct field must follow the leading int.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Tag 6: the reply field must be a struct.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)6))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            //Check vd is at Null
            if(null==vd)
            {
                // With a null vd, the struct is still parsed, into a local object the caller
                // cannot reach. The method returns only the status.
                vd=new VoteDetail();
            }
            
            // The fields are written into the caller's VoteDetail; whatever it held before is
            // overwritten field by field.
            vd.unpackData(packer);
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //获取投票详细内容
    public int getVoteInfo(long voteUID,VoteDetail vd)
    {
        // Defaults 10000 and true.
        return getVoteInfo(voteUID,vd
            ,10000, true);
    }
    
    //获取投票详细内容
    public int getVoteInfo(long voteUID,VoteDetail vd
        ,int timeout,boolean isIdempotent)
    {
        // A single voteUID field.
        byte[] __body__=__packGetVoteInfo(voteUID);
        
        // Method name getVoteInfo.
        ResponseNode rsp=invoke("VoteSrv","getVoteInfo",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteInfo(rsp
            ,vd 
            );
    }
    
    //获取投票详细内容
    public boolean async_getVoteInfo(long voteUID,GetVoteInfoCallback cb)
    {
        // Async short form.
        return async_getVoteInfo(voteUID,cb,10000,true);
    }
    
    //获取投票详细内容
    public boolean async_getVoteInfo(long voteUID,GetVoteInfoCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body; the detail arrives through cb.
        byte[] __body__=__packGetVoteInfo(voteUID);
        
        return asyncCall("VoteSrv","getVoteInfo",__body__,cb,timeout,isIdempotent);
    }
    
    //参与投票，选择条目
    public static byte[] __packMakeASelection(long voteUID,ArrayList<Integer> picks)
    {        
        MessagePacker packer=new MessagePacker();
        // 4 is the field-count byte, voteUID's tag, the list tag and the list's element tag. The
        // count and the elements are added below.
        int size=4
            +MessagePacker.sizeOf(voteUID);
        // The sizing branch must mirror the write branch below, since the buffer has no spare
        // room.
        if(null==picks)
        {
            // A null list costs one byte: the zero written in place of a count.
            size++;
        }
        else
        {
            // A non-null list adds the encoded size of its count. For picks [1,2], that is
            // sizeOf(2) plus sizeOf(1) plus sizeOf(2).
            size+=MessagePacker.sizeOf(picks.size());
            for(int i=0;i<picks.size();i++)
            {
                // Unboxing means a null element throws a NullPointerException here, before any
                // byte is written.
                size+=MessagePacker.sizeOf(picks.get(i).intValue());
            }
        }
        byte[] buff=new byte[size];
        
        packer.setWriteBuffer(buff);
        // Field count 2: voteUID, then the list.
        packer.writeByte((byte)2);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        // List tag 4, then element tag 2, because every pick is a number.
        packer.writeByte((byte)4);
        packer.writeByte((byte)2);
        
        // A null picks list is written as a single zero byte in the count position, which matches
        // the one byte reserved above.
        if(null==picks)
        {
            packer.writeByte((byte)0);
        }
        else
        {
            // The count is written as an int, followed by each pick in list order.
            packer.writeInt(picks.size());
            for(int i=0;i<picks.size();i++)
            {
                packer.writeInt(picks.get(i));
            }
        }
                
        return buff;
    }
    
    /**
     * No outputs: only the status int is returned.
     */
    public static int __unpackMakeASelection(ResponseNode rspNode)
    {        
        // A nonzero transport code is returned as is.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            // The body's leading int is the result; -90006 if it can't be read.
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        return retcode;
    }
    
    //参与投票，选择条目
    public int makeASelection(long voteUID,ArrayList<Integer> picks)
    {
        // Timeout 10000, isIdempotent true.
        return makeASelection(voteUID,picks
            ,10000, true);
    }
    
    //参与投票，选择条目
    public int makeASelection(long voteUID,ArrayList<Integer> picks
        ,int timeout,boolean isIdempotent)
    {
        // Packing can throw for a null element in picks before anything is sent.
        byte[] __body__=__packMakeASelection(voteUID,picks);
        
        // Method name makeASelection.
        ResponseNode rsp=invoke("VoteSrv","makeASelection",__body__
            ,timeout,isIdempotent);
        
        return __unpackMakeASelection(rsp
            );
    }
    
    //参与投票，选择条目
    public boolean async_makeASelection(long voteUID,ArrayList<Integer> picks,MakeASelectionCallback cb)
    {
        // Async short overload.
        return async_makeASelection(voteUID,picks,cb,10000,true);
    }
    
    //参与投票，选择条目
    public boolean async_makeASelection(long voteUID,ArrayList<Integer> picks,MakeASelectionCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body as the blocking call.
        byte[] __body__=__packMakeASelection(voteUID,picks);
        
        return asyncCall("VoteSrv","makeASelection",__body__,cb,timeout,isIdempotent);
    }
    
    //获取参加投票的人的列表
    public static byte[] __packGetTheAttendersByAtt(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus one tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1: voteUID.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Appends VoteUser entries to users, which must be non-null. Existing entries are kept ahead
     * of the new ones.
     */
    public static int __unpackGetTheAttendersByAtt(ResponseNode rspNode,ArrayList<VoteUser> users)
    {        
        // Transport failure leaves users unchanged.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // At least one byte must follow for the list.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The field must be tagged as a list.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // The announced number of users.
            int len_users=packer.readInt();
            
             // Accepted range 0..10485760.
             if((len_users>10*1024*1024) ||(len_users<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Grows capacity once for the whole batch.
            users.ensureCapacity(len_users);

            // A failing element stops the loop; the users added before it remain.
            for(int i=0;i<len_users;i++)
            {
                VoteUser ___vts=new VoteUser();
                
                ___vts.unpackData(packer);
                users.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //获取参加投票的人的列表
    public int getTheAttendersByAtt(long voteUID,ArrayList<VoteUser> users)
    {
        // Defaults 10000 and true.
        return getTheAttendersByAtt(voteUID,users
            ,10000, true);
    }
    
    //获取参加投票的人的列表
    public int getTheAttendersByAtt(long voteUID,ArrayList<VoteUser> users
        ,int timeout,boolean isIdempotent)
    {
        // The body holds only voteUID.
        byte[] __body__=__packGetTheAttendersByAtt(voteUID);
        
        // Method name getTheAttendersByAtt.
        ResponseNode rsp=invoke("VoteSrv","getTheAttendersByAtt",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetTheAttendersByAtt(rsp
            ,users 
            );
    }
    
    //获取参加投票的人的列表
    public boolean async_getTheAttendersByAtt(long voteUID,GetTheAttendersByAttCallback cb)
    {
        // Async short form.
        return async_getTheAttendersByAtt(voteUID,cb,10000,true);
    }
    
    //获取参加投票的人的列表
    public boolean async_getTheAttendersByAtt(long voteUID,GetTheAttendersByAttCallback cb,int timeout,boolean isIdempotent)
    {
        // Same one-field body.
        byte[] __body__=__packGetTheAttendersByAtt(voteUID);
        
        return asyncCall("VoteSrv","getTheAttendersByAtt",__body__,cb,timeout,isIdempotent);
    }
    
    //投票创建者获取参与投票的人的列表
    public static byte[] __packGetTheAttendersByCreator(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus voteUID's tag, the same as the other single-id requests.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Reads two lists in a fixed order, attenders and then withdrawed, appending to both. Both
     * must be non-null.
     */
    public static int __unpackGetTheAttendersByCreator(ResponseNode rspNode,ArrayList<VoteUser> attenders,ArrayList<VoteUser> withdrawed)
    {        
        // A nonzero transport code leaves both lists as they were.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // 2 is the number of list fields. This checks only that the reply has started; the
            // second list is checked after the first is read.
            if(packer.remaining()<2)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The first field must be a list.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Count of attenders.
            int len_attenders=packer.readInt();
            
             // Each list's count is bounded on its own to 0..10485760.
             if((len_attenders>10*1024*1024) ||(len_attenders<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Capacity for attenders only; withdrawed is sized once its own count is known.
            attenders.ensureCapacity(len_attenders);

            // All attenders must parse before the second list is read.
            for(int i=0;i<len_attenders;i++)
            {
                VoteUser ___vts=new VoteUser();
                
                ___vts.unpackData(packer);
                attenders.add(___vts);
            }
            
            // The second list's tag is checked only after the first list is fully read. If it
            // fails, attenders is already filled while the method returns an error.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Count of withdrawed users.
            int len_withdrawed=packer.readInt();
            
             // The same range check as the first list.
             if((len_withdrawed>10*1024*1024) ||(len_withdrawed<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Reserves space in the second output list.
            withdrawed.ensureCapacity(len_withdrawed);

            // A failure here leaves attenders complete and withdrawed partly filled.
            for(int i=0;i<len_withdrawed;i++)
            {
                VoteUser ___vts=new VoteUser();
                
                ___vts.unpackData(packer);
                withdrawed.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //投票创建者获取参与投票的人的列表
    public int getTheAttendersByCreator(long voteUID,ArrayList<VoteUser> attenders,ArrayList<VoteUser> withdrawed)
    {
        // Timeout 10000, idempotent true.
        return getTheAttendersByCreator(voteUID,attenders,withdrawed
            ,10000, true);
    }
    
    //投票创建者获取参与投票的人的列表
    public int getTheAttendersByCreator(long voteUID,ArrayList<VoteUser> attenders,ArrayList<VoteUser> withdrawed
        ,int timeout,boolean isIdempotent)
    {
        // voteUID is the only argument sent.
        byte[] __body__=__packGetTheAttendersByCreator(voteUID);
        
        // Method name getTheAttendersByCreator.
        ResponseNode rsp=invoke("VoteSrv","getTheAttendersByCreator",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetTheAttendersByCreator(rsp
            ,attenders 
            ,withdrawed 
            );
    }
    
    //投票创建者获取参与投票的人的列表
    public boolean async_getTheAttendersByCreator(long voteUID,GetTheAttendersByCreatorCallback cb)
    {
        // Async short form.
        return async_getTheAttendersByCreator(voteUID,cb,10000,true);
    }
    
    //投票创建者获取参与投票的人的列表
    public boolean async_getTheAttendersByCreator(long voteUID,GetTheAttendersByCreatorCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body; both lists come back through cb.
        byte[] __body__=__packGetTheAttendersByCreator(voteUID);
        
        return asyncCall("VoteSrv","getTheAttendersByCreator",__body__,cb,timeout,isIdempotent);
    }
    
    //获取选择某个选项的人的列表
    public static byte[] __packGetSingleOptResult(long voteUID,int optionId)
    {        
        MessagePacker packer=new MessagePacker();
        // 3 is the count byte plus tags for voteUID and optionId.
        byte[] buff=new byte[3
            +MessagePacker.sizeOf(voteUID)
            +MessagePacker.sizeOf(optionId)];
        packer.setWriteBuffer(buff);
        // Field count 2: the long voteUID, then the int optionId, both with tag 2.
        packer.writeByte((byte)2);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        packer.writeByte((byte)2);
        packer.writeInt(optionId);
        return buff;
    }
    
    /**
     * Appends the users for one option to a non-null users list, with the same rules as the other
     * list replies.
     */
    public static int __unpackGetSingleOptResult(ResponseNode rspNode,ArrayList<VoteUser> users)
    {        
        // A nonzero transport code returns without reading.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // The list field needs at least one byte.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Expects tag 4.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Number of users in the reply.
            int len_users=packer.readInt();
            
             // Out-of-range counts fail before allocation.
             if((len_users>10*1024*1024) ||(len_users<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Pre-sizes users for the batch.
            users.ensureCapacity(len_users);

            // Earlier entries survive a mid-list failure.
            for(int i=0;i<len_users;i++)
            {
                VoteUser ___vts=new VoteUser();
                
                ___vts.unpackData(packer);
                users.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //获取选择某个选项的人的列表
    public int getSingleOptResult(long voteUID,int optionId,ArrayList<VoteUser> users)
    {
        // Defaults 10000 and true.
        return getSingleOptResult(voteUID,optionId,users
            ,10000, true);
    }
    
    //获取选择某个选项的人的列表
    public int getSingleOptResult(long voteUID,int optionId,ArrayList<VoteUser> users
        ,int timeout,boolean isIdempotent)
    {
        // Sends voteUID and optionId.
        byte[] __body__=__packGetSingleOptResult(voteUID,optionId);
        
        // Method name getSingleOptResult.
        ResponseNode rsp=invoke("VoteSrv","getSingleOptResult",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetSingleOptResult(rsp
            ,users 
            );
    }
    
    //获取选择某个选项的人的列表
    public boolean async_getSingleOptResult(long voteUID,int optionId,GetSingleOptResultCallback cb)
    {
        // Async short overload.
        return async_getSingleOptResult(voteUID,optionId,cb,10000,true);
    }
    
    //获取选择某个选项的人的列表
    public boolean async_getSingleOptResult(long voteUID,int optionId,GetSingleOptResultCallback cb,int timeout,boolean isIdempotent)
    {
        // Same two-field body.
        byte[] __body__=__packGetSingleOptResult(voteUID,optionId);
        
        return asyncCall("VoteSrv","getSingleOptResult",__body__,cb,timeout,isIdempotent);
    }
    
    public static byte[] __packGetAllOptResults(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus one tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1: voteUID.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Appends VoteOption entries to options, which must be non-null. Existing entries are kept.
     */
    public static int __unpackGetAllOptResults(ResponseNode rspNode,ArrayList<VoteOption> options)
    {        
        // A transport error leaves options untouched.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // One list field expected.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The field must be a list.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Option count.
            int len_options=packer.readInt();
            
             // Bounded to 0..10485760.
             if((len_options>10*1024*1024) ||(len_options<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Grows capacity once before the loop.
            options.ensureCapacity(len_options);

            // Each VoteOption reads itself from the shared packer in order.
            for(int i=0;i<len_options;i++)
            {
                VoteOption ___vts=new VoteOption();
                
                ___vts.unpackData(packer);
                options.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //获取所有投票选项的结果
    public int getAllOptResults(long voteUID,ArrayList<VoteOption> options)
    {
        // Defaults 10000 and true.
        return getAllOptResults(voteUID,options
            ,10000, true);
    }
    
    //获取所有投票选项的结果
    public int getAllOptResults(long voteUID,ArrayList<VoteOption> options
        ,int timeout,boolean isIdempotent)
    {
        // voteUID only.
        byte[] __body__=__packGetAllOptResults(voteUID);
        
        // Method name getAllOptResults.
        ResponseNode rsp=invoke("VoteSrv","getAllOptResults",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetAllOptResults(rsp
            ,options 
            );
    }
    
    //获取所有投票选项的结果
    public boolean async_getAllOptResults(long voteUID,GetAllOptResultsCallback cb)
    {
        // Async short form.
        return async_getAllOptResults(voteUID,cb,10000,true);
    }
    
    //获取所有投票选项的结果
    public boolean async_getAllOptResults(long voteUID,GetAllOptResultsCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body as the blocking call.
        byte[] __body__=__packGetAllOptResults(voteUID);
        
        return asyncCall("VoteSrv","getAllOptResults",__body__,cb,timeout,isIdempotent);
    }
    
    //导出投票信息
    public static byte[] __packExportVoteInfo(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus voteUID's tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Fills title, summary and value in that order. A failure partway through leaves the earlier
     * holders set and the later ones unchanged.
     */
    public static int __unpackExportVoteInfo(ResponseNode rspNode,StringHolder title,StringHolder summary,DoubleHolder value)
    {        
        // A nonzero transport code leaves all three holders as they were.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // 3 is the number of output fields, at least one byte each.
            if(packer.remaining()<3)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Tag 3: the title must be a string.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)3))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // title is set before summary's tag is checked.
            title.setValue(packer.readString());
            
            // The second string field, summary.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)3))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            summary.setValue(packer.readString());
            
            // Tag 7: the last field must be a double.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)7))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // value is the last output; reaching this line means all three fields parsed.
            value.setValue(packer.readDouble());
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //导出投票信息
    public int exportVoteInfo(long voteUID,StringHolder title,StringHolder summary,DoubleHolder value)
    {
        // Timeout 10000, idempotent true.
        return exportVoteInfo(voteUID,title,summary,value
            ,10000, true);
    }
    
    //导出投票信息
    public int exportVoteInfo(long voteUID,StringHolder title,StringHolder summary,DoubleHolder value
        ,int timeout,boolean isIdempotent)
    {
        // Sends voteUID only.
        byte[] __body__=__packExportVoteInfo(voteUID);
        
        // Method name exportVoteInfo.
        ResponseNode rsp=invoke("VoteSrv","exportVoteInfo",__body__
            ,timeout,isIdempotent);
        
        return __unpackExportVoteInfo(rsp
            ,title 
            ,summary 
            ,value 
            );
    }
    
    //导出投票信息
    public boolean async_exportVoteInfo(long voteUID,ExportVoteInfoCallback cb)
    {
        // Async short form.
        return async_exportVoteInfo(voteUID,cb,10000,true);
    }
    
    //导出投票信息
    public boolean async_exportVoteInfo(long voteUID,ExportVoteInfoCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body; the results are delivered through cb.
        byte[] __body__=__packExportVoteInfo(voteUID);
        
        return asyncCall("VoteSrv","exportVoteInfo",__body__,cb,timeout,isIdempotent);
    }
    
    //从指定位置读取投票ID列表
    public static byte[] __packGetVoteIds(int pos,int count)
    {        
        MessagePacker packer=new MessagePacker();
        // 3 is the count byte plus tags for pos and count, the same as the other paged requests.
        byte[] buff=new byte[3
            +MessagePacker.sizeOf(pos)
            +MessagePacker.sizeOf(count)];
        packer.setWriteBuffer(buff);
        // Field count 2: pos, then count.
        packer.writeByte((byte)2);
        packer.writeByte((byte)2);
        packer.writeInt(pos);
        packer.writeByte((byte)2);
        packer.writeInt(count);
        return buff;
    }
    
    /**
     * Appends longs to a non-null ids list. No element struct is involved: each id is read
     * directly as a long.
     */
    public static int __unpackGetVoteIds(ResponseNode rspNode,ArrayList<Long> ids)
    {        
        // A nonzero transport code returns with ids unchanged.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // One list field expected.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Must be a list tag.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Number of ids.
            int len_ids=packer.readInt();
            
             // Ids outside 0..10485760 in count are rejected.
             if((len_ids>10*1024*1024) ||(len_ids<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // Reserves room for all ids.
            ids.ensureCapacity(len_ids);

            for(int i=0;i<len_ids;i++)
            {
                // Each id is read and boxed in order. If one read fails, the ids read before it
                // stay in the list.
                ids.add(new Long(packer.readLong()));
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //从指定位置读取投票ID列表
    public int getVoteIds(int pos,int count,ArrayList<Long> ids)
    {
        // Defaults 10000 and true.
        return getVoteIds(pos,count,ids
            ,10000, true);
    }
    
    //从指定位置读取投票ID列表
    public int getVoteIds(int pos,int count,ArrayList<Long> ids
        ,int timeout,boolean isIdempotent)
    {
        // pos and count only.
        byte[] __body__=__packGetVoteIds(pos,count);
        
        // Method name getVoteIds.
        ResponseNode rsp=invoke("VoteSrv","getVoteIds",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteIds(rsp
            ,ids 
            );
    }
    
    //从指定位置读取投票ID列表
    public boolean async_getVoteIds(int pos,int count,GetVoteIdsCallback cb)
    {
        // Async short form.
        return async_getVoteIds(pos,count,cb,10000,true);
    }
    
    //从指定位置读取投票ID列表
    public boolean async_getVoteIds(int pos,int count,GetVoteIdsCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body as the blocking call.
        byte[] __body__=__packGetVoteIds(pos,count);
        
        return asyncCall("VoteSrv","getVoteIds",__body__,cb,timeout,isIdempotent);
    }
    
    //获取投票摘要信息
    public static byte[] __packGetVoteOutline(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus one tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1: voteUID.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * Reads the outline as a list. Even for one voteUID, results are appended to the caller's
     * non-null list, which is not cleared.
     */
    public static int __unpackGetVoteOutline(ResponseNode rspNode,ArrayList<VoteOutline> voteOutline)
    {        
        // A transport error leaves the list untouched.
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        try
        {        
            // At least one byte for the list field.
            if(packer.remaining()<1)
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            // The reply carries a list, not a single struct.
            if(!MessagePacker.checkType(packer.peekTag().type,(byte)4))
            {
                throw new PackException(5,"PACK_TYPEMATCH_ERROR");
            }
            
            // Number of outlines returned.
            int len_voteOutline=packer.readInt();
            
             // The same bound as the other lists.
             if((len_voteOutline>10*1024*1024) ||(len_voteOutline<0))
            {
                throw new PackException(3,"PACK_LENGTH_ERROR");
            }
            
            voteOutline.ensureCapacity(len_voteOutline);

            // Entries parsed before a failure remain in the list.
            for(int i=0;i<len_voteOutline;i++)
            {
                VoteOutline ___vts=new VoteOutline();
                
                ___vts.unpackData(packer);
                voteOutline.add(___vts);
            }
            
        }catch(PackException e)
        {
            if(retcode==0)
            {
                retcode= -90006; //Need process package pack exception error
            }
            
            return retcode;
        }
        
        return retcode;
    }
    
    //获取投票摘要信息
    public int getVoteOutline(long voteUID,ArrayList<VoteOutline> voteOutline)
    {
        // Timeout 10000, idempotent true.
        return getVoteOutline(voteUID,voteOutline
            ,10000, true);
    }
    
    //获取投票摘要信息
    public int getVoteOutline(long voteUID,ArrayList<VoteOutline> voteOutline
        ,int timeout,boolean isIdempotent)
    {
        // voteUID is the only field sent.
        byte[] __body__=__packGetVoteOutline(voteUID);
        
        // Method name getVoteOutline.
        ResponseNode rsp=invoke("VoteSrv","getVoteOutline",__body__
            ,timeout,isIdempotent);
        
        return __unpackGetVoteOutline(rsp
            ,voteOutline 
            );
    }
    
    //获取投票摘要信息
    public boolean async_getVoteOutline(long voteUID,GetVoteOutlineCallback cb)
    {
        // Async short form.
        return async_getVoteOutline(voteUID,cb,10000,true);
    }
    
    //获取投票摘要信息
    public boolean async_getVoteOutline(long voteUID,GetVoteOutlineCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body; the outline list arrives through cb.
        byte[] __body__=__packGetVoteOutline(voteUID);
        
        return asyncCall("VoteSrv","getVoteOutline",__body__,cb,timeout,isIdempotent);
    }
    
    //删除指定投票的缓存
    public static byte[] __packRemoveVoteFromCache(long voteUID)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus voteUID's tag.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(voteUID)];
        packer.setWriteBuffer(buff);
        // Field count 1.
        packer.writeByte((byte)1);
        packer.writeByte((byte)2);
        packer.writeLong(voteUID);
        return buff;
    }
    
    /**
     * No outputs; returns the transport code or the body's leading int, or -90006 when that int is
     * unreadable.
     */
    public static int __unpackRemoveVoteFromCache(ResponseNode rspNode)
    {        
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        return retcode;
    }
    
    //删除指定投票的缓存
    public int removeVoteFromCache(long voteUID)
    {
        // Defaults 10000 and true.
        return removeVoteFromCache(voteUID
            ,10000, true);
    }
    
    //删除指定投票的缓存
    public int removeVoteFromCache(long voteUID
        ,int timeout,boolean isIdempotent)
    {
        // The body holds only voteUID.
        byte[] __body__=__packRemoveVoteFromCache(voteUID);
        
        // Method name removeVoteFromCache.
        ResponseNode rsp=invoke("VoteSrv","removeVoteFromCache",__body__
            ,timeout,isIdempotent);
        
        return __unpackRemoveVoteFromCache(rsp
            );
    }
    
    //删除指定投票的缓存
    public boolean async_removeVoteFromCache(long voteUID,RemoveVoteFromCacheCallback cb)
    {
        // Async short form.
        return async_removeVoteFromCache(voteUID,cb,10000,true);
    }
    
    //删除指定投票的缓存
    public boolean async_removeVoteFromCache(long voteUID,RemoveVoteFromCacheCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body as the blocking call.
        byte[] __body__=__packRemoveVoteFromCache(voteUID);
        
        return asyncCall("VoteSrv","removeVoteFromCache",__body__,cb,timeout,isIdempotent);
    }
    
    //删除指定人的投票的缓存
    public static byte[] __packRemoveUidFromCache(String uid)
    {        
        MessagePacker packer=new MessagePacker();
        // 2 is the count byte plus the string's tag; sizeOf(uid) supplies the encoded string
        // length.
        byte[] buff=new byte[2
            +MessagePacker.sizeOf(uid)];
        packer.setWriteBuffer(buff);
        packer.writeByte((byte)1);
        // Tag 3: unlike the other single-id requests, the id here is a string.
        packer.writeByte((byte)3);
        // The string is written in the size that sizeOf computed above.
        packer.writeString(uid);
        return buff;
    }
    
    /**
     * Status-only reply, read as for the other no-output calls.
     */
    public static int __unpackRemoveUidFromCache(ResponseNode rspNode)
    {        
        int retcode=rspNode.getRetcode();
        
        if(retcode!=0)
        {
            return retcode;
        }
        
        MessagePacker packer=new MessagePacker();
        
        packer.setReadBuffer(rspNode.getRspdata());
        
        try
        {
            // The leading int is the whole result.
            retcode=packer.readInt();
        }
        catch(PackException e)
        {
            retcode= -90006; //Need process package pack exception error
            return retcode;
        }
        
        return retcode;
    }
    
    //删除指定人的投票的缓存
    public int removeUidFromCache(String uid)
    {
        // Timeout 10000, idempotent true.
        return removeUidFromCache(uid
            ,10000, true);
    }
    
    //删除指定人的投票的缓存
    public int removeUidFromCache(String uid
        ,int timeout,boolean isIdempotent)
    {
        // Sends uid as a string field.
        byte[] __body__=__packRemoveUidFromCache(uid);
        
        // Method name removeUidFromCache.
        ResponseNode rsp=invoke("VoteSrv","removeUidFromCache",__body__
            ,timeout,isIdempotent);
        
        return __unpackRemoveUidFromCache(rsp
            );
    }
    
    //删除指定人的投票的缓存
    public boolean async_removeUidFromCache(String uid,RemoveUidFromCacheCallback cb)
    {
        // Async short form.
        return async_removeUidFromCache(uid,cb,10000,true);
    }
    
    //删除指定人的投票的缓存
    public boolean async_removeUidFromCache(String uid,RemoveUidFromCacheCallback cb,int timeout,boolean isIdempotent)
    {
        // Same body; the status goes to cb.
        byte[] __body__=__packRemoveUidFromCache(uid);
        
        return asyncCall("VoteSrv","removeUidFromCache",__body__,cb,timeout,isIdempotent);
    }
    
    /**
     * Serializes the slow path of get() so that racing first calls can't create more than one
     * instance.
     */
    private static ReentrantLock uniqLock_=new ReentrantLock();
    /**
     * volatile makes a reference read without the lock see a fully constructed client, as the Java
     * memory model guarantees for volatile writes.
     */
    private static volatile VoteSrvClient uniqInstance = null;
    /**
     * Lazily creates the shared client on first use and returns the same instance afterwards.
     */
    public static VoteSrvClient get()
    {
        // Fast path: once the instance is set, no lock is taken.
        if(uniqInstance!=null)
        {
            return uniqInstance;
        }
        
        // Only callers that saw null reach the lock.
        uniqLock_.lock();
        
        // The second check under the lock stops a thread that waited here from replacing an
        // instance created while it waited.
        if(uniqInstance!=null)
        {
            uniqLock_.unlock();
            return uniqInstance;
        }
        
        // Assigned while the lock is held, so exactly one construction wins.
        uniqInstance=new VoteSrvClient();
        
        // Released before returning, so later callers that reach the lock are not blocked.
        uniqLock_.unlock();
        
        return uniqInstance;
    }
}

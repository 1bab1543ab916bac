/*
 * Holds query bounds on meeting time and creation time plus a list of status codes, and packs them
 * compactly. Trailing fields that still hold their defaults are left out. Both size() and
 * packData() first work out how many leading fields must be written and then stop after that many,
 * so the two must use the same trimming rule. unpackData() accepts any field count, reads only the
 * fields that are present, and leaves the rest at their current values.
 */
package com.belrebex.protocol.meetingtopicstruct;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.PackStruct;

import java.util.ArrayList;

public class TopicCollectFilter implements PackStruct {


    /**
     * Zero is both the initial value and the value treated as absent when trailing fields are
     * trimmed.
     */
    protected long meetingTimeBeg_ = 0;

    protected long meetingTimeEnd_ = 0;

    protected long createTimeBeg_ = 0;

    protected long createTimeEnd_ = 0;

    /**
     * Null counts as absent; an empty but non-null list still forces all five fields to be
     * written.
     */
    protected ArrayList<Integer> collectStatusList_;

    public TopicCollectFilter() {
    }

    public static ArrayList<String> names() {
        ArrayList<String> n = new ArrayList<String>(5);

        n.add("meetingTimeBeg");
        n.add("meetingTimeEnd");
        n.add("createTimeBeg");
        n.add("createTimeEnd");
        n.add("collectStatusList");

        return n;
    }

    /**
     * @return Returns the meetingTimeBeg_.
     */
    public long getMeetingTimeBeg() {
        return meetingTimeBeg_;
    }

    /**
     * @param meetingTimeBeg The meetingTimeBeg_ to set.
     */
    public void setMeetingTimeBeg(final long meetingTimeBeg) {
        meetingTimeBeg_ = meetingTimeBeg;
    }

    /**
     * @return Returns the meetingTimeEnd_.
     */
    public long getMeetingTimeEnd() {
        return meetingTimeEnd_;
    }

    /**
     * @param meetingTimeEnd The meetingTimeEnd_ to set.
     */
    public void setMeetingTimeEnd(final long meetingTimeEnd) {
        meetingTimeEnd_ = meetingTimeEnd;
    }

    /**
     * @return Returns the createTimeBeg_.
     */
    public long getCreateTimeBeg() {
        return createTimeBeg_;
    }

    /**
     * @param createTimeBeg The createTimeBeg_ to set.
     */
    public void setCreateTimeBeg(final long createTimeBeg) {
        createTimeBeg_ = createTimeBeg;
    }

    /**
     * @return Returns the createTimeEnd_.
     */
    public long getCreateTimeEnd() {
        return createTimeEnd_;
    }

    /**
     * @param createTimeEnd The createTimeEnd_ to set.
     */
    public void setCreateTimeEnd(final long createTimeEnd) {
        createTimeEnd_ = createTimeEnd;
    }

    /**
     * @return Returns the collectStatusList_.
     */
    public ArrayList<Integer> getCollectStatusList() {
        return collectStatusList_;
    }

    /**
     * @param collectStatusList The collectStatusList_ to set.
     */
    public void setCollectStatusList(final ArrayList<Integer> collectStatusList) {
        collectStatusList_ = collectStatusList;
    }

    @Override
    public int size() {
        // trailing default-valued fields are left out of the encoding
        byte count = 5;
        // Trimming walks back from the last field and stops at the first one that is set. With
        // only meetingTimeBeg_ nonzero the count ends at 1; with only createTimeEnd_ set it stays
        // 4, and the three zero longs before it are still written.
        if (collectStatusList_ == null) {
            --count;
            if (createTimeEnd_ == 0) {
                --count;
                if (createTimeBeg_ == 0) {
                    --count;
                    if (meetingTimeEnd_ == 0) {
                        --count;
                        if (meetingTimeBeg_ == 0) {
                            --count;
                        }
                    }
                }
            }
        }

        // When nothing is set, the encoding is only the count byte.
        if ( count == 0) return 1;

        // The 2 covers the count byte and the first type byte; each later long adds one type byte
        // and the list adds two.
        int size = 2;
        size += MessagePacker.sizeLong(meetingTimeBeg_);

        if ( count == 1) return size;

        size += 1;
        size += MessagePacker.sizeLong(meetingTimeEnd_);

        if ( count == 2) return size;

        size += 1;
        size += MessagePacker.sizeLong(createTimeBeg_);

        if ( count == 3) return size;

        size += 1;
        size += MessagePacker.sizeLong(createTimeEnd_);

        if ( count == 4) return size;

        size += 2;
        if (collectStatusList_ == null) {
            size += 1;
        } else {
            size += MessagePacker.sizeInt(collectStatusList_.size());
            for (int i = 0, l = collectStatusList_.size(); i < l; i++) {
                // Each status is sized as an encoded int, matching the putInt calls in packData().
                size += MessagePacker.sizeInt(collectStatusList_.get(i));
            }
        }

        return size;
    }

    @Override
    public void packData(final MessagePacker packer) {
        // trailing default-valued fields are left out of the encoding
        byte count = 5;
        // This must apply the same trimming as size(), or the predicted size and the bytes written
        // would disagree.
        if (collectStatusList_ == null) {
            --count;
            if (createTimeEnd_ == 0) {
                --count;
                if (createTimeBeg_ == 0) {
                    --count;
                    if (meetingTimeEnd_ == 0) {
                        --count;
                        if (meetingTimeBeg_ == 0) {
                            --count;
                        }
                    }
                }
            }
        }

        // The trimmed count goes first so that a reader knows how many of the five fields follow.
        packer.putByte((byte) count );
        if ( count == 0) return;

        packer.putByte((byte) 2);
        packer.putLong((long) meetingTimeBeg_);

        if ( count == 1) return;

        packer.putByte((byte) 2);
        packer.putLong((long) meetingTimeEnd_);

        if ( count == 2) return;

        packer.putByte((byte) 2);
        packer.putLong((long) createTimeBeg_);

        if ( count == 3) return;

        packer.putByte((byte) 2);
        packer.putLong((long) createTimeEnd_);

        if ( count == 4) return;

        packer.putByte((byte) 4 );
        packer.putByte( (byte) 2 );
        if (collectStatusList_ == null) {
            packer.putByte((byte) 0 );
        } else {
            packer.putInt(collectStatusList_.size());
            for (int i = 0, l = collectStatusList_.size(); i <l; i++) {
                packer.putInt(collectStatusList_.get(i));
            }
        }

    }

    @Override
    public void unpackData(final MessagePacker packer) throws PackException {
        // There is no minimum count. Each field is read only when the count reaches its position,
        // so absent fields keep their current values, the defaults on a fresh object.
        final byte size_ = packer.readByte();
        // unknown trailing fields are skipped after the known ones
        byte index = 5;
        if (size_ >= 1) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            meetingTimeBeg_ = packer.readLong();
        if (size_ >= 2) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            meetingTimeEnd_ = packer.readLong();
        if (size_ >= 3) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            createTimeBeg_ = packer.readLong();
        if (size_ >= 4) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 2))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            createTimeEnd_ = packer.readLong();
        if (size_ >= 5) {
            if (!MessagePacker.matchType(packer.readFieldType().baseType, (byte) 4))
            throw new PackException(5, "PACK_TYPEMATCH_ERROR");
            // A count outside 0 to 10485760 raises a length error before allocation.
            int collectStatusList__size = packer.readInt();
            if (collectStatusList__size>10485760||collectStatusList__size<0)
                throw new PackException(3, "PACK_LENGTH_ERROR");
            // Only a positive count creates a list; zero leaves collectStatusList_ unchanged, null
            // on a fresh object.
            if (collectStatusList__size > 0)
            collectStatusList_ = new ArrayList<Integer>(collectStatusList__size);
            for (int i1=0; i1<collectStatusList__size; ++i1) {
                Integer collectStatusList__item_;
                collectStatusList__item_ = new Integer(packer.readInt()) ;
                collectStatusList_.add(collectStatusList__item_);
            }

        }
        }
        }
        }
        }
        // Because index starts at 5, only counts above five leave fields to skip; a trimmed count
        // below five skips nothing.
        for (; index < size_; index ++) {
            packer.skipField();
        }
    }


}

/*
 * Holds one subscription record: app and organisation identifiers and names, four lists of
 * department and user ids and names, and an optional type_. It converts the record to and from the
 * MessagePacker layout: a count byte, then a tag and value per field. Lists carry a second tag for
 * their element type and a count. size() and packData() share the rule that type_ is sent only
 * when it is not 100. unpackData() reads the layout back, checks tags, bounds list lengths, and
 * skips unknown trailing fields.
 */
package com.belrebex.protocol.homepage;

import com.belrebex.base.component.aace.packer.MessagePacker;
import com.belrebex.base.component.aace.packer.PackException;
import com.belrebex.base.component.aace.packer.Packable;

import java.util.ArrayList;

/**
 * struct AppSubscribeDetail {
 * <p>
 * 0 require string appId,                 应用ID
 * <p>
 * 1 require string appName,               应用名称
 * <p>
 * 2 require long orgId,                   公司ID
 * <p>
 * 3 require string orgName,               公司名称
 * <p>
 * 4 vector<long> deptIds,             部门ID
 * <p>
 * 5 vector<string> deptNames,         部门名称
 * <p>
 * 6 vector<long> uids,                用户ID
 * <p>
 * 7 vector<string> unames,             用户名称
 * <p>
 * 8 optional int type,                  类型，默认100
 * <p>
 * };
 */
public class AppSubscribeDetail implements Packable {

	/**
	 * Returns a new list of the nine wire names in field-index order.
	 */
	public static ArrayList<String> names() {
		ArrayList<String> names = new ArrayList<String>(9);
		names.add("app_id");
		names.add("app_name");
		names.add("org_id");
		names.add("org_name");
		names.add("dept_ids");
		names.add("dept_names");
		names.add("uids");
		names.add("unames");
		names.add("type");
		return names;
	}

	protected String appId_;
	protected String appName_;
	protected long orgId_;
	protected String orgName_;
	/**
	 * Any of the four lists may be null. packData() then writes a single zero byte in place of
	 * that list's count, and size() counts it as 1.
	 */
	protected ArrayList<Long> deptIds_;
	protected ArrayList<String> deptNames_;
	protected ArrayList<Long> uids_;
	protected ArrayList<String> unames_;
	protected int type_;

	/**
	 * type_ starts at 100, the value packData() omits. unpackData() leaves type_ unchanged when
	 * the sender omits it, so a new object decoded from an 8-field record ends with 100.
	 */
	public AppSubscribeDetail() {
		type_ = 100;
	}


	public String getAppId() {
		return appId_;
	}

	public void setAppId(String v) {
		this.appId_ = v;
	}


	public String getAppName() {
		return appName_;
	}

	public void setAppName(String v) {
		this.appName_ = v;
	}


	public long getOrgId() {
		return orgId_;
	}

	public void setOrgId(long v) {
		this.orgId_ = v;
	}


	public String getOrgName() {
		return orgName_;
	}

	public void setOrgName(String v) {
		this.orgName_ = v;
	}


	public ArrayList<Long> getDeptIds() {
		return deptIds_;
	}

	public void setDeptIds(ArrayList<Long> v) {
		this.deptIds_ = v;
	}


	public ArrayList<String> getDeptNames() {
		return deptNames_;
	}

	public void setDeptNames(ArrayList<String> v) {
		this.deptNames_ = v;
	}


	public ArrayList<Long> getUids() {
		return uids_;
	}

	public void setUids(ArrayList<Long> v) {
		this.uids_ = v;
	}


	public ArrayList<String> getUnames() {
		return unames_;
	}

	public void setUnames(ArrayList<String> v) {
		this.unames_ = v;
	}


	public int getType() {
		return type_;
	}

	public void setType(int v) {
		this.type_ = v;
	}


	@Override
	public int size() {
		// optItems is 1 only when type_ differs from 100. The optional field is then counted here
		// and written by packData(); otherwise it is left out of both.
		byte optItems = 0;
		if (type_ != 100) {
			optItems += 1;
		}
		// field count byte, one header byte per scalar field, two per vector
		int len=13;
		len += MessagePacker.sizeOfString(appId_);
		len += MessagePacker.sizeOfString(appName_);
		len += MessagePacker.sizeOfLong(orgId_);
		len += MessagePacker.sizeOfString(orgName_);
		// A null list adds 1 for the zero byte written in its place; otherwise the count and each
		// element are sized. Example: deptIds_ holding two ids adds sizeOfInt(2) plus sizeOfLong
		// for each id.
		if (deptIds_ == null) {
			len += 1;
		} else {
			{
				len += MessagePacker.sizeOfInt(deptIds_.size());
				for (int idx=0; idx < deptIds_.size(); ++idx) {
					len += MessagePacker.sizeOfLong(deptIds_.get(idx));
				}
			}
		}
		if (deptNames_ == null) {
			len += 1;
		} else {
			{
				len += MessagePacker.sizeOfInt(deptNames_.size());
				for (int idx=0; idx < deptNames_.size(); ++idx) {
					len += MessagePacker.sizeOfString(deptNames_.get(idx));
				}
			}
		}
		if (uids_ == null) {
			len += 1;
		} else {
			{
				len += MessagePacker.sizeOfInt(uids_.size());
				for (int idx=0; idx < uids_.size(); ++idx) {
					len += MessagePacker.sizeOfLong(uids_.get(idx));
				}
			}
		}
		if (unames_ == null) {
			len += 1;
		} else {
			{
				len += MessagePacker.sizeOfInt(unames_.size());
				for (int idx=0; idx < unames_.size(); ++idx) {
					len += MessagePacker.sizeOfString(unames_.get(idx));
				}
			}
		}

		if (optItems != 0) {
			len++; len += MessagePacker.sizeOfInt(type_);
		}
		return len;
	}


	@Override
	public void packData(MessagePacker _os) {
		byte optItems = 0;
		if (type_ != 100) {
			optItems += 1;
		}
		// The count is 8 required fields plus 1 when type_ is sent, so it is either 8 or 9.
		_os.writeByte((byte) (optItems + 8));

		_os.writeByte((byte) 3);
		_os.writeString(appId_);

		_os.writeByte((byte) 3);
		_os.writeString(appName_);

		_os.writeByte((byte) 2);
		_os.writeLong(orgId_);

		_os.writeByte((byte) 3);
		_os.writeString(orgName_);

		// Each list is written as tag 4, then the element tag (2 before longs, 3 before strings),
		// then the count and elements. These two tag bytes per list are part of the base of 13 in
		// size().
		_os.writeByte((byte) 4);
		_os.writeByte((byte) 2);
		if (deptIds_ == null) {
			_os.writeByte((byte) 0);
		} else {
			_os.writeInt(deptIds_.size());
			for (int idx=0; idx < deptIds_.size(); ++idx) {
				_os.writeLong(deptIds_.get(idx));
			}
		}

		_os.writeByte((byte) 4);
		_os.writeByte((byte) 3);
		if (deptNames_ == null) {
			_os.writeByte((byte) 0);
		} else {
			_os.writeInt(deptNames_.size());
			for (int idx=0; idx < deptNames_.size(); ++idx) {
				_os.writeString(deptNames_.get(idx));
			}
		}

		_os.writeByte((byte) 4);
		_os.writeByte((byte) 2);
		if (uids_ == null) {
			_os.writeByte((byte) 0);
		} else {
			_os.writeInt(uids_.size());
			for (int idx=0; idx < uids_.size(); ++idx) {
				_os.writeLong(uids_.get(idx));
			}
		}

		_os.writeByte((byte) 4);
		_os.writeByte((byte) 3);
		if (unames_ == null) {
			_os.writeByte((byte) 0);
		} else {
			_os.writeInt(unames_.size());
			for (int idx=0; idx < unames_.size(); ++idx) {
				_os.writeString(unames_.get(idx));
			}
		}

		if (optItems != 0) {
			_os.writeByte((byte) 2);
			_os.writeInt(type_);
		}
	}

	@Override
	public void unpackData(MessagePacker _os) throws PackException {
		int _n=0;
		byte _t;
		byte _count;

		// A count below 8 means a required field is missing, so the record is rejected before
		// anything is read.
		_count = _os.readByte();
		if(_count<8) {
			throw new PackException(3, "PACK_LENGTH_ERROR");

		}

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		appId_ = _os.readString();

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		appName_ = _os.readString();

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 2)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgId_ = _os.readLong();

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 3)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		orgName_ = _os.readString();

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		{
			// A negative count, or one above 10485760, is rejected with a length error before any
			// list is allocated.
			int len = _os.readInt();
			if(len>10485760 || len<0) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}

			// A length of 0 allocates nothing, so deptIds_ keeps its previous value, which is null
			// on a new object. A positive length replaces it with a new list; the other three
			// lists follow the same rule.
			if (len > 0) {
				deptIds_ = new ArrayList<Long>(len);
			}
			for (int idx = 0; idx < len; ++idx) {
				long item = 0;

				item = _os.readLong();

				deptIds_.add(item);
			}

		}

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		{
			int len = _os.readInt();
			if(len>10485760 || len<0) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}

			if (len > 0) {
				deptNames_ = new ArrayList<String>(len);
			}
			for (int idx = 0; idx < len; ++idx) {
				String item = null;

				item = _os.readString();

				deptNames_.add(item);
			}

		}

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		{
			int len = _os.readInt();
			if(len>10485760 || len<0) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}

			if (len > 0) {
				uids_ = new ArrayList<Long>(len);
			}
			for (int idx = 0; idx < len; ++idx) {
				long item = 0;

				item = _os.readLong();

				uids_.add(item);
			}

		}

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 4)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		{
			int len = _os.readInt();
			if(len>10485760 || len<0) {
				throw new PackException(3,"PACK_LENGTH_ERROR");
			}

			if (len > 0) {
				unames_ = new ArrayList<String>(len);
			}
			for (int idx = 0; idx < len; ++idx) {
				String item = null;

				item = _os.readString();

				unames_.add(item);
			}

		}

		// With only 8 fields declared, type_ is absent and keeps its current value, which is 100
		// on a new object.
		if(_count<9) {
			for(;_n<_count;++_n) {
				_os.skip();
			}
			return;
		}

		_t = _os.readHeader().type;
		_n++;
		if (!MessagePacker.matchesType(_t, (byte) 2)) {
			throw new PackException(5,"PACK_TYPEMATCH_ERROR");
		}
		type_ = _os.readInt();

		// Skips each field beyond the nine this class knows, leaving the stream positioned just
		// after this record.
		for(;_n<_count;++_n) {
			_os.skip();
		}
	}
}

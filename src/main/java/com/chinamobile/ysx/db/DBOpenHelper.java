/*
 * Keeps one company's organisation in a SQLite file named after the current company id: one
 * company row, its departments and its employees. It reads that data back as nested JSON for
 * departments and users. The CREATE TABLE text and the column arrays used by the readers are both
 * built from the same comma-joined lists of column names, so the fixed indices in the query
 * methods depend on the order of those lists. getInstance keeps one static helper and replaces it
 * when the open file no longer matches the current company. The data methods all work through that
 * static helper and close the database after use; the next getWritableDatabase call reopens it.
 * onInsert applies a sync batch according to per-row status codes, and the query methods build
 * department trees by querying each level recursively.
 */
package com.chinamobile.ysx.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.chinamobile.ysx.bean.Company;
import com.chinamobile.ysx.bean.Department;
import com.chinamobile.ysx.bean.Employee;
import com.chinamobile.ysx.utils.AppUtil;
import com.chinamobile.ysx.utils.PinYin;
import com.chinamobile.ysx.utils.StringUtil;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Instance methods lock on this, either as synchronized methods or through synchronized(this)
 * blocks, while getInstance locks on the class.
 */
public class DBOpenHelper extends SQLiteOpenHelper {
	public static final String companyId = "companyId";
	public static final String companyName = "companyName";
	/**
	 * Queries and tables use the string value, not the field name, so existing database files only
	 * match while the string stays as it is.
	 */
	public static final String companyDepartmentNum = "conpanyDepartmentNum";// 部门数量
	public static final String companyUserNum = "conpanyUserNum";// 用户数量

	public static final String departsId = "departId";
	public static final String departsName = "departName";
	public static final String departsSuperiorDepartmentId = "departsSuperiorDepartmentId";// 上级部门id
	public static final String departsStatus = "departsStatus";// 部门状态(2：增量 1：全部  0：减量)
	public static final String departsUserNum = "departsUserNum";// 部门下用户数量

	public static final String employeeId = "employeeId";
	public static final String employeeName = "employeeName";
	public static final String employeeMobile = "employeeMobile";
	public static final String employeeBelongCompanyId = "belongCompanyId";// 员工所属公司id
	public static final String employeeBelongDepartmentId = "belongDepartmentId";// 员工所属部门id
	public static final String employeeHeadPath = "headPath";// 员工头像地址
	public static final String employeeStatus = "employeeStatus";// 员工状态(2：增量 1：全部  0：减量)
	public static final String employeeAuthority = "Authority";// 员工权限
	public static final String pinyin = "pinyin";//名字对应的拼音

	// 员工表
	static String employeeStr = companyId + "," + companyName + "," + departsId + "," + departsName + "," + employeeName
			+ "," + employeeMobile + "," + employeeBelongCompanyId + "," + employeeBelongDepartmentId + ","
			+ employeeHeadPath + "," + employeeStatus + "," + employeeAuthority+","+pinyin;
	// 部门表
	static String departmentStr = companyId + "," + companyName + "," + departsName + "," + departsSuperiorDepartmentId
			+ "," + departsStatus + "," + departsUserNum;
	// 公司表
	static String companyStr = companyName + "," + companyDepartmentNum + "," + companyUserNum;

	/**
	 * The id column becomes a varchar(50) primary key placed ahead of the other columns. For
	 * example, ("company", "companyName varchar(50),...", "companyId") yields "create table IF NOT
	 * EXISTS company(companyId varchar(50) PRIMARY KEY ,companyName varchar(50),...)".
	 */
	private static String createTable(String tableName, String tableStr, String idStr) {
		return "create table IF NOT EXISTS " + tableName + "(" + idStr + " varchar(50)" + " PRIMARY KEY ," + tableStr
				+ ")";
	}

	/**
	 * Splits a comma list into column names; null or empty input gives null. The lists passed in
	 * exclude the key column, which createTable adds separately.
	 */
	private static String[] getTableArray(String tableStr) {
		if (StringUtil.isEmptyOrNull(tableStr))
			return null;
		return tableStr.split(",");
	}

	/**
	 * Prepends "_id", so index 0 of the result names no real table column. The readers therefore
	 * skip index 0 and address real columns from index 1 onward.
	 */
	private static String[] getColumArray(String tableStr) {
		if (StringUtil.isEmptyOrNull(tableStr))
			return null;
		return ("_id" + "," + tableStr).split(",");
	}

	/**
	 * These arrays feed getTableStr and hold only the non-key columns.
	 */
	public static final String[] companyTableArray = getTableArray(companyStr);
	public static final String[] departmentTableArray = getTableArray(departmentStr);
	public static final String[] employeeTableArray = getTableArray(employeeStr);

	public static final String[] companyColumArray = getColumArray(companyId + "," + companyStr);
	/**
	 * Resulting indices: 0 _id, 1 departId, 2 companyId, 3 companyName, 4 departName, 5
	 * departsSuperiorDepartmentId, 6 departsStatus, 7 departsUserNum. The department readers rely
	 * on these positions.
	 */
	public static final String[] departmentColumArray = getColumArray(departsId + "," + departmentStr);
	/**
	 * Resulting indices: 0 _id, 1 employeeId, 2 companyId, 3 companyName, 4 departId, 5
	 * departName, 6 employeeName, 7 employeeMobile, 8 belongCompanyId, 9 belongDepartmentId, 10
	 * headPath, 11 employeeStatus, 12 Authority, 13 pinyin.
	 */
	public static final String[] employeeColumArray = getColumArray(employeeId + "," + employeeStr);

	/**
	 * Gives every column the type varchar(50) and joins them with commas, with no leading comma on
	 * the first. For example, ["a","b","c"] becomes "a varchar(50),b varchar(50),c varchar(50)".
	 * Null or empty input yields "".
	 */
	private static String getTableStr(String[] columnNames) {
		String columnDefinitions = "";
		if (columnNames == null || columnNames.length <= 0)
			return columnDefinitions;
		for (int i = 0; i < columnNames.length; i++) {
			if (i == 0) {
				columnDefinitions = columnNames[i] + " varchar(50)";
			} else if (i == columnNames.length - 1) {
				columnDefinitions += "," + columnNames[i] + " varchar(50)";
			} else if (i > 0 && i != columnNames.length - 1) {
				columnDefinitions += "," + columnNames[i] + " varchar(50)";
			}
		}
		return columnDefinitions;
	}

	/**
	 * Static fields initialise in textual order, so these DDL strings must stay below the arrays
	 * they read; placed earlier, they would see null arrays. The lower-case field holds the DDL
	 * and the upper-case field holds the table name.
	 */
	public static final String employee = createTable("employee", getTableStr(employeeTableArray), employeeId);
	public static final String EMPLOYEE = "employee";

	public static final String department = createTable("department", getTableStr(departmentTableArray), departsId);
	public static final String DEPARTMENT = "department";

	public static final String company = createTable("company", getTableStr(companyTableArray), companyId);
	public static final String COMPANY = "company";

	// 保存数据库操作单例对象
	private static DBOpenHelper databaseHelper = null;
	// 数据库版本号
	static int version = 4;
	/**
	 * Written by every getInstance call. It is true only when that call replaced the helper for a
	 * different company, so readers see the outcome of the latest call alone.
	 */
	public static boolean isDbNameChange=false;

	/**
	 * 获取数据库操作单例对象，公司id变化时重新打开对应的数据库
	 */
	public static synchronized DBOpenHelper getInstance(Context context) {
		// The first call builds the helper with whatever company id is current at that moment.
		if (databaseHelper == null) {
			databaseHelper = new DBOpenHelper(context);
		}
		// Opening the database creates the file if needed, running onCreate or onUpgrade, and
		// supplies the path used for the company check below.
		SQLiteDatabase db = databaseHelper.getWritableDatabase();
		String dataPath = db.getPath();
		Log.e("dataPath...............",AppUtil.getInstance().getCompanyId()+" dataPath: "+dataPath);
		// With an empty company id no comparison is made, and the helper stays on whichever file
		// it already has.
		if(!StringUtil.isEmptyOrNull(AppUtil.getInstance().getCompanyId())){
			if(dataPath!=null){
				// The file name of the path is compared with the current company's database name.
				// If they differ, the open helper belongs to another company, so it is closed and
				// rebuilt under the new file name. isDbNameChange reports whether that happened on
				// this call.
				int dataPathIndex=new File(dataPath).getName().equals(AppUtil.getInstance().getCompanyId()+"_db.db")?0:-1;
				if(dataPathIndex<0){
					// The old helper is closed before being replaced so that its connection to the
					// previous company's file is released.
					databaseHelper.close();
					databaseHelper = new DBOpenHelper(context);
					isDbNameChange=true;
					Log.e("dataPath", ".........new ......");
				}else{
					isDbNameChange=false;
				}
			}else{
				isDbNameChange=false;
			}
		}else{
			isDbNameChange=false;
		}
		
		return databaseHelper;
	}

	/**
	 * DBOpenHelper构造函数，数据库名以公司id为前缀
	 * 
	 * @param context
	 */
	public DBOpenHelper(Context context) {
		// The file name is fixed at construction, so a later change of company id does not move
		// this instance to another file; getInstance handles that by building a new helper.
		super(context, AppUtil.getInstance().getCompanyId()+"_db.db", null, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the file is first created; all three tables start empty.
		db.execSQL(employee);
		db.execSQL(department);
		db.execSQL(company);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("Upgrading ", oldVersion + " to " + newVersion + ", which will destroy all old data");
		//数据库更新提醒回调
		DbUpdateCallback.getInstance().onDBUpdate(oldVersion, newVersion);
		
		db.execSQL("DROP TABLE IF EXISTS employee");
		db.execSQL("DROP TABLE IF EXISTS department");
		db.execSQL("DROP TABLE IF EXISTS company");
		db.execSQL(employee);
		db.execSQL(department);
		db.execSQL(company);
	}

	/**
	 * Applies a sync batch: the company first, then departments, then employees. Every write goes
	 * through onUpdate or onDelete, and each of those opens and closes the database on its own
	 * with no shared transaction. If the batch fails partway, the rows already written stay
	 * written.
	 */
	public void onInsert(Company company, List<Department> departments, List<Employee> employees) {
		synchronized (this) {
			if (company == null)
				return;
			ContentValues values = getCompanyValues(company);
			// onUpdate ignores the where arguments and replaces by primary key, so this inserts
			// the company row or overwrites it.
			onUpdate(COMPANY, values, companyId + " =? ", new String[] { company.getCompanyId() });

			if (departments != null && departments.size() > 0) {
				for (int i = 0; i < departments.size(); i++) {
					Department department = departments.get(i);
					if (department == null)
						continue;
					ContentValues departmentValues = getDepartValues(company, department);
					int departStatus = department.getStatus();
					// Status 0 deletes by id. Statuses 1 and 2 both end in a replace by primary
					// key, because onUpdate ignores its where clause, but only status 1 also walks
					// the sub-department lists. Any other status value is skipped silently.
					switch (departStatus) {
					case 0:
						onDelete(DEPARTMENT, DBOpenHelper.departsId + " =? ",
								new String[] { department.getDepartsId() });
						break;
					case 1:
						onUpdate(DEPARTMENT, departmentValues, null, null);
						subDepart(company, department);
						break;
					case 2:
						onUpdate(DEPARTMENT, departmentValues, DBOpenHelper.departsId + " =? ",
								new String[] { department.getDepartsId() });
						break;
					}
				}
			}

			if (employees != null && employees.size() > 0) {
				for (int i = 0; i < employees.size(); i++) {
					Employee employee = employees.get(i);
					if (employee == null)
						continue;
					// Employees follow the same status rules as departments but carry no nested
					// list to walk.
					ContentValues employeeValues = getEmployeeValues(employee);
					int employeeStatus = employee.getStatus();
					switch (employeeStatus) {
					case 0:
						onDelete(EMPLOYEE, DBOpenHelper.employeeId + " =? ",
								new String[] { employee.getEmployeeId() });
						break;
					case 1:
						onUpdate(EMPLOYEE, employeeValues, null, null);
						break;
					case 2:
						onUpdate(EMPLOYEE, employeeValues, DBOpenHelper.employeeId + " =? ",
								new String[] { employee.getEmployeeId() });
						break;
					}
				}
			}
		}
	}

	/**
	 * Maps the four company columns; the key is included so that replace can match an existing
	 * row.
	 */
	private ContentValues getCompanyValues(Company company) {
		if (company == null)
			return null;
		ContentValues values = new ContentValues();

		values.put(DBOpenHelper.companyId, company.getCompanyId());
		values.put(DBOpenHelper.companyName, company.getCompanyName());
		values.put(DBOpenHelper.companyDepartmentNum, company.getDepartmentNum());
		values.put(DBOpenHelper.companyUserNum, company.getUserNum());
		return values;
	}

	/**
	 * Each department row also stores the company's id and name. company is dereferenced without a
	 * check, so callers must pass a non-null company, as onInsert does.
	 */
	private ContentValues getDepartValues(Company company, Department department) {
		if (department == null)
			return null;
		ContentValues departmentvVues = new ContentValues();
		departmentvVues.put(DBOpenHelper.departsId, department.getDepartsId());
		departmentvVues.put(DBOpenHelper.companyId, company.getCompanyId());
		departmentvVues.put(DBOpenHelper.companyName, company.getCompanyName());
		departmentvVues.put(DBOpenHelper.departsName, department.getDepartsName());
		departmentvVues.put(DBOpenHelper.departsSuperiorDepartmentId, department.getSuperiorDepartmentId());
		departmentvVues.put(DBOpenHelper.departsStatus, department.getStatus());
		departmentvVues.put(DBOpenHelper.departsUserNum, department.getUserNum());
		return departmentvVues;
	}

	/**
	 * Depth-first walk. Each child is applied by its status, then its own list is walked whatever
	 * that status was, even after a delete. The walk ends only where a list is null or empty.
	 */
	private void subDepart(Company company, Department department) {
		List<Department> list = department.getSubDepartsList();
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				Department subDepart = list.get(i);
				if (subDepart == null)
					continue;
				ContentValues subValues = getDepartValues(company, subDepart);
				int departStatus = subDepart.getStatus();
				switch (departStatus) {
				case 0:
					onDelete(DEPARTMENT, DBOpenHelper.departsId + " =? ",
							new String[] { subDepart.getDepartsId() });
					break;
				case 1:
					onUpdate(DEPARTMENT, subValues, null, null);
					break;
				case 2:
					onUpdate(DEPARTMENT, subValues, DBOpenHelper.departsId + " =? ",
							new String[] { subDepart.getDepartsId() });
					break;
				}
				subDepart(company, subDepart);
			}

		}
	}

	/**
	 * Copies every employee column; the company and department ids come from the employee object
	 * itself, not from the enclosing company.
	 */
	private ContentValues getEmployeeValues(Employee employee) {
		if (employee == null)
			return null;
		ContentValues employeeValues = new ContentValues();
		employeeValues.put(DBOpenHelper.employeeId, employee.getEmployeeId());
		employeeValues.put(DBOpenHelper.companyId, employee.getCompanyId());
		employeeValues.put(DBOpenHelper.companyName, employee.getCompanyName());
		employeeValues.put(DBOpenHelper.departsId, employee.getDepartsId());
		employeeValues.put(DBOpenHelper.departsName, employee.getDepartsName());
		employeeValues.put(DBOpenHelper.employeeName, employee.getEmployeeName());
		employeeValues.put(DBOpenHelper.employeeMobile, employee.getEmployeeMobile());
		employeeValues.put(DBOpenHelper.employeeBelongCompanyId, employee.getBelongCompanyId());
		employeeValues.put(DBOpenHelper.employeeBelongDepartmentId, employee.getBelongDepartmentId());
		employeeValues.put(DBOpenHelper.employeeHeadPath, employee.getHeadPath());
		employeeValues.put(DBOpenHelper.employeeStatus, employee.getStatus());
		employeeValues.put(DBOpenHelper.employeeAuthority, employee.getAuthority());
		
		//添加拼音
		String name=employee.getEmployeeName();
		// The stored value is the PinYin.getPinYin result followed by the original name. A LIKE
		// search on this column can therefore match either the romanised form or the name's own
		// characters. String concatenation never yields null, so this column is always set.
		String pinyinStr=PinYin.getPinYin(name);
		employeeValues.put(DBOpenHelper.pinyin, pinyinStr+name );
		
		return employeeValues;
	}

	// 按主键插入或覆盖，whereClause 与 whereArgs 不参与
	public synchronized void onUpdate(String table, ContentValues values, String whereClause, String[] whereArgs) {
		// Uses SQLiteDatabase.replace, which deletes any row with the same primary key and inserts
		// the new one. Columns missing from values therefore end up null instead of keeping their
		// old contents.
		if (values == null)
			return;

		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return;
		}
		long ret = -1;
		try {
			// replace returns the new row id, or -1 when it fails; the value is only logged, and
			// callers learn nothing of the outcome.
			ret = sqlite.replace(table, null, values);
			Log.e("onUpdate():ret:", ret + "");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The database is closed after each write, and the next getWritableDatabase call on
			// the helper reopens it.
			sqlite.close();
		}

	}

	public void onUpdate(String sql, Object[] args) {
		// Runs a raw statement with bound arguments. It returns without running anything if sql is
		// empty or no arguments are given, so statements without placeholders cannot be run
		// through this method.
		if (sql == null || sql.equals("") || args == null || args.length <= 0)
			return;
		for (int i = 0; i < args.length; i++) {
			Log.e("onUpdate():--sql=", sql + "  " + args[i]);
		}
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return;
		}
		try {
			sqlite.execSQL(sql, args);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
		}

	}

	/**
	 * Plain insert: unlike onUpdate, an existing primary key makes it fail rather than overwrite.
	 * insert then returns -1, which is not checked.
	 */
	public synchronized void onInsert(String table, ContentValues values) {

		if (values == null) {
			Log.e("onInsert(table values)", "--:values is null");
			return;
		}
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return;
		}
		try {
			sqlite.insert(table, null, values);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
		}

	}

	public synchronized void onDelete(String table, String whereClause, String[] whereArgs) {
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			Log.e("DBOpenHelper..", ":--sqlite is null !");
			return;
		}
		Log.e("DBOpenHelper..", "onDelete():--whereClause=" + table + "  : " + whereClause);
		try {
			// A null whereClause deletes every row in the table.
			sqlite.delete(table, whereClause, whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			sqlite.close();
		}

	}

	
	/**
	 * Copies the matching department row into a MatrixCursor with departmentColumArray's columns.
	 * departId is the primary key, so there is at most one row.
	 */
	public Cursor onQueryDepartsById(String departid) {
		synchronized (this) {
			SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
			if (sqlite == null) {
				return null;
			}
			MatrixCursor cursor = new MatrixCursor(DBOpenHelper.departmentColumArray);

			String[] columnValues = null;
			Cursor c = null;
			try {
				// String.valueOf turns a null id into the text "null", so a null argument searches
				// for that literal value rather than failing.
				c = sqlite.query(DBOpenHelper.DEPARTMENT, null, departsId + "=?",
						new String[] { String.valueOf(departid) }, null, null, null);

				if (c != null && c.getCount() > 0) {
					while (c.moveToNext()) {
						columnValues = new String[departmentColumArray.length];
						for (int i = 0; i < departmentColumArray.length; i++) {
							// Index 0 is "_id", which the table lacks; getColumnIndex would return
							// -1 for it, so it is skipped and left null in every row.
							if (i >= 1)
								columnValues[i] = c
										.getString(c.getColumnIndex(DBOpenHelper.departmentColumArray[i] + ""));
						}
						cursor.addRow(columnValues);
					}

				} else {

					// No match gives null, but an exception returns the cursor with any rows
					// copied so far. The finally block still closes c and the database on both
					// returns.
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return cursor;
			} finally {
				if (c != null) {
					c.close();
				}
				sqlite.close();
			}

			return cursor;
		}
	}

	public synchronized JSONObject onQueryDeparts(boolean isOnlineData, String[] columns, String selection,
			String[] selectionArgs) {
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(DBOpenHelper.departmentColumArray);
		JSONObject json = new JSONObject();
		String[] columnValues = null;
		// Online mode returns the flat list of all departments with their users instead of the
		// tree built below.
		if (isOnlineData)
			return onQueryAllData();
		Cursor c = null;
		// The query below treats departments whose superior id is null, empty or "0" as top-level.
		try {
			// 查询顶级部门（无上级部门）
			c = sqlite.query(DBOpenHelper.DEPARTMENT, columns,
					"" + departsSuperiorDepartmentId + " is null  OR " + departsSuperiorDepartmentId + "='' OR "
							+ departsSuperiorDepartmentId + "='0'", selectionArgs, null, null, null);

			// Result shape: {"Id": companyId, "Name": companyName, "Departs": [{"Id", "Name",
			// "SubDeparts": [...]}, ...]}. With no top-level departments, an empty object is
			// returned.
			if (c != null && c.getCount() > 0) {
				String Id = "", Name = "";
				JSONArray jsonArray = new JSONArray();
				while (c.moveToNext()) {
					columnValues = new String[departmentColumArray.length];
					for (int i = 0; i < departmentColumArray.length; i++) {
						if (i >= 1)
							columnValues[i] = c.getString(c.getColumnIndex(DBOpenHelper.departmentColumArray[i] + ""));
					}
					// Positions 2 and 3 hold the company id and name stored on each department
					// row; each row overwrites them, so the last row's values are used.
					Id = columnValues[2];
					Name = columnValues[3];
					JSONObject departJson = new JSONObject();
					// Position 1 is the department id and position 4 its name, following
					// departmentColumArray.
					departJson.put("Id", columnValues[1]);
					departJson.put("Name", columnValues[4]);
					JSONArray subDeparts = onQuerySubDeparts(isOnlineData, columnValues[1]);
					// onQuerySubDeparts returns null for a leaf, so an empty array is put instead
					// and every node carries a SubDeparts key.
					if (subDeparts == null)
						subDeparts = new JSONArray();
					departJson.put("SubDeparts", subDeparts);
					jsonArray.put(departJson);
				}
				json.put("Id", Id);
				json.put("Name", Name);
				json.put("Departs", jsonArray);

			} else {

				return json;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return json;
		} finally {
			if (c != null) {
				c.close();
			}
			sqlite.close();
		}
		return json;
	}

	/**
	 * Returns the direct children of departsId as JSON, each with its own SubDeparts filled by
	 * recursion. The recursion depth equals the depth of the department tree, with one query per
	 * node. A department with no children yields null, and callers replace that with an empty
	 * array.
	 */
	private JSONArray onQuerySubDeparts(boolean isOnlineData, String departsId) {
		synchronized (this) {
			SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
			if (sqlite == null) {
				return null;
			}
			MatrixCursor cursor = new MatrixCursor(DBOpenHelper.departmentColumArray);
			JSONObject json = new JSONObject();
			JSONArray jsonArray = new JSONArray();
			String[] columnValues = null;
			Cursor c = null;
			try {
				c = sqlite.query(DBOpenHelper.DEPARTMENT, null, departsSuperiorDepartmentId + "=?",
						new String[] { String.valueOf(departsId) }, null, null, null);

				if (c != null && c.getCount() > 0) {
					while (c.moveToNext()) {
						columnValues = new String[departmentColumArray.length];
						for (int i = 0; i < departmentColumArray.length; i++) {
							if (i >= 1)
								columnValues[i] = c
										.getString(c.getColumnIndex(DBOpenHelper.departmentColumArray[i] + ""));
						}
						JSONObject departJson = new JSONObject();
						departJson.put("Id", columnValues[1]);
						departJson.put("Name", columnValues[4]);
						JSONArray subDeparts = onQuerySubDeparts(isOnlineData, columnValues[1]);
						if (subDeparts == null)
							subDeparts = new JSONArray();
						departJson.put("SubDeparts", subDeparts);
						jsonArray.put(departJson);
					}
					json.put("SubDeparts", jsonArray);
				} else {
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// On an exception, the children collected before the failure are returned as they
				// are.
				return jsonArray;
			} finally {
				if (c != null) {
					c.close();
				}
				sqlite.close();
			}
			return jsonArray;
		}
	}

	/**
	 * Returns {"Id", "Name", "Users", "SubDeparts"} for one department. Users lists only employees
	 * whose belongDepartmentId equals departsId, not the members of sub-departments.
	 */
	public synchronized JSONObject onQueryEmployeeByDepartId(String departsId) {
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(DBOpenHelper.employeeColumArray);
		JSONObject json = new JSONObject();
		String[] columnValues = null;
		String Id = "";
		String Name = "";
		JSONArray jsonArray = new JSONArray();
		JSONObject employeeJson = null;
		Cursor c = null;

		try {
			c = sqlite.query(DBOpenHelper.EMPLOYEE, null, employeeBelongDepartmentId + "=?",
					new String[] { String.valueOf(departsId) }, null, null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {
					employeeJson = new JSONObject();
					// Each key reads a fixed position in employeeColumArray: 1 id, 6 name, 7
					// mobile, 8 to 12 the remaining fields. Status and Authority come back as
					// strings because getString is used.
					employeeJson.put("Id", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[1])));
					employeeJson.put("Name", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[6])));
					employeeJson.put("Mobile", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[7])));
					employeeJson.put("BelongCompanyId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[8])));
					employeeJson.put("BelongDepartmentId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[9])));
					employeeJson.put("HeadPath", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[10])));
					employeeJson.put("Status", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[11])));
					employeeJson.put("Authority", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[12])));

					jsonArray.put(employeeJson);
				}
			}

			// departCursor holds department columns. employeeColumArray[4] and [5] are "departId" and
			// "departName", which name the same columns there, so Id and Name are the department's
			// own.
			Cursor departCursor = onQueryDepartsById(departsId);
			if (departCursor != null && departCursor.moveToNext()) {
				Id = departCursor.getString(departCursor.getColumnIndex(DBOpenHelper.employeeColumArray[4]));
				Name = departCursor.getString(departCursor.getColumnIndex(DBOpenHelper.employeeColumArray[5]));
			}

			// If the department row is missing, Id and Name stay "", while Users and SubDeparts
			// are still filled.
			json.put("Id", Id);
			json.put("Name", Name);
			json.put("Users", jsonArray);
			JSONArray subDeparts = onQuerySubDeparts(false, departsId);
			if (subDeparts == null)
				subDeparts = new JSONArray();
			json.put("SubDeparts", subDeparts);

		} catch (Exception e) {
			// On an exception, whatever keys were already put are returned in a partly filled
			// object.
			e.printStackTrace();

		} finally {
			if (c != null) {
				c.close();
			}
			sqlite.close();
		}

		return json;
	}

	/**
	 * Same row mapping as onQueryEmployeeByDepartId, but it returns the bare array, and null
	 * rather than an empty array when the department has no employees.
	 */
	public JSONArray onQueryEmployeeArrayByDepartId(String departsId) {
		synchronized (this) {
			SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
			if (sqlite == null) {
				return null;
			}
			MatrixCursor cursor = new MatrixCursor(DBOpenHelper.employeeColumArray);
			JSONObject json = new JSONObject();
			String[] columnValues = null;

			JSONArray jsonArray = new JSONArray();
			JSONObject employeeJson = null;
			Cursor c = null;
			try {
				c = sqlite.query(DBOpenHelper.EMPLOYEE, null, employeeBelongDepartmentId + "=?",
						new String[] { String.valueOf(departsId) }, null, null, null);

				if (c != null && c.getCount() > 0) {

					while (c.moveToNext()) {
						employeeJson = new JSONObject();
						employeeJson.put("Id", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[1])));
						employeeJson.put("Name", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[6])));
						employeeJson.put("Mobile", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[7])));
						employeeJson.put("BelongCompanyId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[8])));
						employeeJson.put("BelongDepartmentId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[9])));
						employeeJson.put("HeadPath", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[10])));
						employeeJson.put("Status", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[11])));
						employeeJson.put("Authority", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[12])));

						jsonArray.put(employeeJson);
					}
				} else {

					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (c != null) {
					c.close();
				}
				sqlite.close();
			}
			return jsonArray;
		}
	}

	/**
	 * employeeId is the primary key, so the loop sees at most one row and fills a single object.
	 * The result is null when no employee matches.
	 */
	public JSONObject onQueryEmployeeByEmployeeId(String employeeIds) {
		synchronized (this) {
			SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
			if (sqlite == null) {
				return null;
			}
			MatrixCursor cursor = new MatrixCursor(DBOpenHelper.employeeColumArray);
			JSONObject employeeJson = new JSONObject();
			Cursor c = null;

			try {
				c = sqlite.query(DBOpenHelper.EMPLOYEE, null, employeeId + "=?",
						new String[] { String.valueOf(employeeIds) }, null, null, null);

				if (c != null && c.getCount() > 0) {
					JSONArray jsonArray = new JSONArray();

					while (c.moveToNext()) {
						// The same object is reused on each pass, so if several rows ever matched,
						// the last one's values would win.
						employeeJson.put("Id", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[1])));
						employeeJson.put("Name", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[6])));
						employeeJson.put("Mobile", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[7])));
						employeeJson.put("BelongCompanyId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[8])));
						employeeJson.put("BelongDepartmentId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[9])));
						employeeJson.put("HeadPath", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[10])));
						employeeJson.put("Status", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[11])));
						employeeJson.put("Authority", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[12])));
					}

				} else {

					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (c != null) {
					c.close();
				}
				sqlite.close();
			}

			return employeeJson;
		}
	}

	public synchronized JSONObject onQueryEmployeeByFuzzySearch(String searchKey) {
		SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
		if (sqlite == null) {
			return null;
		}
		MatrixCursor cursor = new MatrixCursor(DBOpenHelper.employeeColumArray);
		JSONObject json = new JSONObject();
		String[] columnValues = null;

		JSONArray jsonArray = new JSONArray();
		JSONObject employeeJson = null;
		Cursor c = null;
		try {
			// 按拼音或手机号模糊匹配
			String likeKey = "%" + searchKey + "%";
			c = sqlite.query(DBOpenHelper.EMPLOYEE, null, pinyin + " like ?" 
					+ " OR " + employeeMobile+" like ?", new String[] { likeKey, likeKey }, null, null, null);

			if (c != null && c.getCount() > 0) {

				while (c.moveToNext()) {
					employeeJson = new JSONObject();
					employeeJson.put("Id", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[1])));
					employeeJson.put("Name", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[6])));
					employeeJson.put("Mobile", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[7])));
					employeeJson.put("BelongCompanyId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[8])));
					employeeJson.put("BelongDepartmentId", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[9])));
					employeeJson.put("HeadPath", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[10])));
					employeeJson.put("Status", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[11])));
					employeeJson.put("Authority", c.getString(c.getColumnIndex(DBOpenHelper.employeeColumArray[12])));

					jsonArray.put(employeeJson);
				}
				json.put("Users", jsonArray);
			} else {
				// No match still yields {"Users": []}, so callers can read the key without
				// checking for null.
				json.put("Users", jsonArray);
				return json;
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (c != null) {
				c.close();
			}
			sqlite.close();
		}

		return json;
	}

	/**
	 * Lists every department flat, whatever its superior, each with its direct employees. The
	 * result is null when the department table is empty.
	 */
	public JSONObject onQueryAllData() {
		synchronized (this) {
			SQLiteDatabase sqlite = databaseHelper.getWritableDatabase();
			if (sqlite == null) {
				return null;
			}
			MatrixCursor cursor = new MatrixCursor(DBOpenHelper.departmentColumArray);
			JSONObject json = new JSONObject();
			String[] columnValues = null;
			String Id = "", Name = "";

			Cursor c = null;
			try {
				c = sqlite.query(DBOpenHelper.DEPARTMENT, null, null, null, null, null, null);

				if (c != null && c.getCount() > 0) {
					JSONArray jsonArray = new JSONArray();
					while (c.moveToNext()) {
						columnValues = new String[departmentColumArray.length];
						for (int i = 0; i < departmentColumArray.length; i++) {
							if (i >= 1)
								columnValues[i] = c
										.getString(c.getColumnIndex(DBOpenHelper.departmentColumArray[i] + ""));
						}
						// As in onQueryDeparts, the company id and name are taken from positions 2
						// and 3 of the last row read.
						Id = columnValues[2];
						Name = columnValues[3];
						Log.e("onQueryAllData()：","companyId:"+Id+" companyName:"+Name+" columnValues[0]:"+columnValues[0]+" columnValues[3]:"+columnValues[4]);
						

						JSONObject departJson = new JSONObject();
						departJson.put("Id", columnValues[1]);
						departJson.put("Name", columnValues[4]);
						JSONArray employee = onQueryEmployeeArrayByDepartId(columnValues[1]);
						// onQueryEmployeeArrayByDepartId returns null for a department without
						// employees, and org.json's put with a null value removes the key. Such
						// departments therefore appear with no Users key at all.
						departJson.put("Users", employee);
						jsonArray.put(departJson);
					}
					json.put("Id", Id);
					json.put("Name", Name);
					json.put("Departs", jsonArray);
				} else {

					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				if (c != null) {
					c.close();
				}
				sqlite.close();
			}

			return json;
		}
	}

}

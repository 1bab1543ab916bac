/*
 * Maps admin and member records into ListUserVo lists for display. Each entry is wrapped by the
 * matching ListUserVo constructor. Input that CollectionUtils.isEmpty treats as empty gives a new
 * empty list.
 */
package com.belrebex.qoffice.biz.contacts.model;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;

import java.util.ArrayList;
import java.util.List;

public class ListUserMapper {

    /**
     * 数据映射
     */
    public static List<ListUserVo> adminInfoToListUserVos(List<AdminInfo> adminInfos){
        // Keeps every entry, including duplicates, in input order.
        List<ListUserVo> listUserVos = new ArrayList<>();
        if(!CollectionUtils.isEmpty(adminInfos)){
            for (AdminInfo info : adminInfos) {
                ListUserVo vo = new ListUserVo(info);
                listUserVos.add(vo);
            }
        }
        return listUserVos;
    }
    public static List<ListUserVo> memberVoToListUserVos(List<MemberVo> memberVos){
        List<ListUserVo> listUserVos = new ArrayList<>();
        if(!CollectionUtils.isEmpty(memberVos)){
            for (MemberVo memberVo : memberVos) {
                ListUserVo vo = new ListUserVo(memberVo);
                // Skips a member whose ListUserVo equals one already added, so the first
                // occurrence wins. Each contains call scans the whole list.
                if(!listUserVos.contains(vo)) {
                    listUserVos.add(vo);
                }
            }
        }
        return listUserVos;
    }
}

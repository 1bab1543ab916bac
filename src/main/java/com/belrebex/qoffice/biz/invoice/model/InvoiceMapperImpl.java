/*
 * Copies invoice-title fields one by one between the protocol object and InvoiceVo, in both
 * directions. rqCode is paired with codeInfo, and every other copied field is paired with the
 * field of the same name.
 */
package com.belrebex.qoffice.biz.invoice.model;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

public class InvoiceMapperImpl extends InvoiceMapper {

    @Override
    public InvoiceVo aceToVo(InvoiceTitleInfo ace) {
        // Null in gives null out, which lets acesToVos carry null elements straight through.
        if ( ace == null ) {
            return null;
        }

        InvoiceVo vo = new InvoiceVo();

        // codeBitmap is never set here, so it stays null on every VO this method builds until a
        // caller fills it.
        vo.setCodeInfo(ace.getRqCode());
        vo.setTitleId(ace.getTitleId());
        vo.setOrgName(ace.getOrgName());
        vo.setAddress(ace.getAddress());
        vo.setMobile(ace.getMobile());
        vo.setBankName(ace.getBankName());
        vo.setBankAccount(ace.getBankAccount());
        vo.setUid(ace.getUid());
        vo.setIsPersonal(ace.getIsPersonal());
        vo.setTaxNumber(ace.getTaxNumber());
        return vo;
    }

    @Override
    public InvoiceTitleInfo voToAce(InvoiceVo vo) {
        // Mirrors aceToVo with the same null rule, and codeBitmap is not copied onto the protocol
        // object.
        if ( vo == null ) {
            return null;
        }

        InvoiceTitleInfo ace = new InvoiceTitleInfo();
        ace.setRqCode(vo.getCodeInfo());
        ace.setOrgName(vo.getOrgName());
        ace.setTaxNumber(vo.getTaxNumber());
        ace.setAddress(vo.getAddress());
        ace.setMobile(vo.getMobile());
        ace.setBankName(vo.getBankName());
        ace.setBankAccount(vo.getBankAccount());
        ace.setIsPersonal(vo.getIsPersonal());
        ace.setTitleId(vo.getTitleId());
        ace.setUid(vo.getUid());
        return ace;
    }
}

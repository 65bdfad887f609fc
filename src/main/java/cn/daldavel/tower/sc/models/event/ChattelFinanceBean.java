package cn.daldavel.tower.sc.models.event;

import java.util.List;

import lombok.Data;

/**
 * 动产融资bean
 */
@Data
public class ChattelFinanceBean {
    /**
     * scDataId	:	变更记录	id
     * transactionTypes		:变更记录
     * registrationType		:动产融资-动产融资登记类型
     * registrationDate		:动产融资-登记时间
     * companyName	:	动产融资-合同（协议）名称
     * causeOfCancellation	:	动产融资-注销原因
     * logoutDate	:	动产融资-注销时间
     * securityScope	:	动产融资-担保范围
     * debtType	:	动产融资-债务类型
     * debtAmount	:	动产融资-债务数额
     * remarks	:	动产融资-备注
     * releaseTime	:	动产融资-解除时间
     * registrationNumber	:	动产融资-登记证明编号
     * debtorAddress	:	动产融资-债务人地址
     * registrationAuthority	:	动产融资-登记机关
     * performanceTerm	:	动产融资-履行期限
     * eventTime	:	动产融资-变更时间
     * id	:	动产融资	id
     * date	:	动产融资-日期
     * party	:	动产融资-当事人entity
     * registrationCertificate	:	动产融资-登记证entity
     * mortgages	:	动产融资抵押物列表
     * name	:	动产融资-当事人名称
     * name	:	动产融资-登记证名称
     * type	:	动产融资-登记证类型
     * name	:	动产融资-抵押物名称
     * number	:	动产融资-抵押物数量
     * ownerShip	:	动产融资-抵押物所有权归属
     * remark	:	动产融资-抵押物其它描述
     * source	:	动产融资-抵押物来源
     */


    private String scDataId;
    private String transactionTypes;
    private String registrationType;
    private String registrationDate;
    private String companyName;
    private String causeOfCancellation;
    private String logoutDate;
    private String securityScope;
    private String debtType;
    /**
     * Amounts and dates are all kept as plain strings; nothing here parses or checks them, so
     * callers convert as needed.
     */
    private String debtAmount;
    private String remarks;
    private String releaseTime;
    private String registrationNumber;
    private String debtorAddress;
    private String registrationAuthority;
    private String performanceTerm;
    private String eventTime;
    private String id;
    private String date;
    private List<PartyBean> party;
    private List<RegistrationCertificateBean> registrationCertificate;
    private List<MortgagesBean> mortgages;
    /**
     * These flat fields share names with MortgagesBean's fields but are kept apart from the
     * mortgages list.
     */
    private String name;
    private String number;
    private String ownerShip;
    private String remark;
    private String source;

    /**
     * Same fields as RegistrationCertificateBean, yet a distinct type, so one cannot be passed
     * where the other is expected.
     */
    @Data
    public static class PartyBean {
        private String name;
        private String type;
    }

    @Data
    public static class RegistrationCertificateBean {
        private String name;
        private String type;
    }

    @Data
    public static class MortgagesBean {
        private String name;
        private String number;
        private String ownerShip;
        private String remark;
        private String source;
    }
}

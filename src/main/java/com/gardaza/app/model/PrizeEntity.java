package com.gardaza.app.model;

/**
 * 抽奖活动的奖品与中奖信息
 */
public class PrizeEntity extends BaseEntity {
    String code;
    String exchangeAt;
    String isExchange;
    String isKai;
    String isWinning;
    String name;
    String phone;
    String prizeImage;
    String prizeName;
    String probability;

    public String getCode() {
        return code;
    }

    public String getExchangeAt() {
        return exchangeAt;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public String getIsKai() {
        return isKai;
    }

    public String getIsWinning() {
        return isWinning;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPrizeImage() {
        return prizeImage;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public String getProbability() {
        return probability;
    }
}

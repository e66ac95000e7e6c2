/*
 * Holds a balance string and a list of BonusTypeBean pairs. The list stays null until it is set.
 */
package com.dw.urgentpoinner2user.bean;

import java.util.List;

public class WalletIndexInfo {
    private String balance;
    private List<BonusTypeBean> bonus_type;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public List<BonusTypeBean> getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(List<BonusTypeBean> bonus_type) {
        this.bonus_type = bonus_type;
    }

    /**
     * One pair of int amounts, recharge and money; both default to 0 until set.
     */
    public static class BonusTypeBean {
        private int recharge;
        private int money;

        public int getRecharge() {
            return recharge;
        }

        public void setRecharge(int recharge) {
            this.recharge = recharge;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }
    }
}

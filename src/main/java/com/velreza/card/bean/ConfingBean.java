package com.velreza.card.bean;

//系统配置设置
public class ConfingBean {

}

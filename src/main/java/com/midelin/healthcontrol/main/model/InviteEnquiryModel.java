package com.midelin.healthcontrol.main.model;

public class InviteEnquiryModel {
}

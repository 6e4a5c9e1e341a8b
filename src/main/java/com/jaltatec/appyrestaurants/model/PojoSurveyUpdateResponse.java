package com.jaltatec.appyrestaurants.model;

public class PojoSurveyUpdateResponse {
}

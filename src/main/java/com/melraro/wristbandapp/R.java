package com.melraro.wristbandapp;

public final class R {
}

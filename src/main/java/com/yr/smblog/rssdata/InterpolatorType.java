package com.yr.smblog.rssdata;

enum InterpolatorType {
    enInterpolatorType_Default, // 默认处理
    enInterpolatorType_Linear, // 匀速
    enInterpolatorType_Accelerate, // 加速
    enInterpolatorType_Decelerate, // 减速
    enInterpolatorType_AccelerateDecelerate, // 先加速后减速
    enInterpolatorType_Bounce, // 反弹效果
    enInterpolatorType_Overshoot, // 超出范围
    enInterpolatorType_Anticipate, // 反向预备
    enInterpolatorType_AnticipateOvershoot // 反向预备并超出范围
}

/*
 * Shows a fixed "about" screen: a toolbar whose back arrow closes the activity, a hard-coded
 * footer, and a long hard-coded intro text. Nothing here is loaded from resources, extras or the
 * network.
 */
package com.sysalin.xosotructiepv2.activities.utils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sysalin.xosotructiepv2.R;
import com.sysalin.xosotructiepv2.activities.BaseAppCompatActivity;

public class IntroAppActivity extends BaseAppCompatActivity {
    private Toolbar toolbar;
    private TextView content_intro, footer_intro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        toolbar = findViewById(R.id.toolbarLogin);
        TextView alttoolbar_Title = toolbar.findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The up arrow is shown, and the navigation click listener below makes it close the
        // activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        content_intro = findViewById(R.id.content_intro);
        footer_intro = findViewById(R.id.footer_intro);
        // The trailing blank lines add space below the footer text inside its view.
        footer_intro.setText("Copyright (C) 2014 \nEmail: contact@lottery.example \n\n\n");

        // The Vietnamese description of the app's features is built in code from concatenated
        // literals, so changing it means editing this string, not a string resource.
        String introApp = "Ứng dụng Xo so Live cung cấp kết quả xổ số tất cả các tỉnh thành 3 miền Bắc – Trung – Nam nhanh nhất và chính xác nhất. TUYỆT ĐỐI KHÔNG PHÁT SINH TIN NHẮN RÁC.\n\n" +
                " Giao diện đơn giản, dễ sử dụng, hoạt động tốt, hiển thị toàn màn hình trên tất cả các dòng máy với các kích thước khác nhau.\n\n" +
                " Sở hữu ngay ứng dụng Xổ số Trực Tiếp với các tính năng tiện ích và nổi bật nhất: \n\n" +
                "1. Tường thuật trực tiếp kết quả xổ số 3 miền tốc độ nhanh, cập nhật từng giây, tự động thông báo (chuông-rung) khi có kết quả mới nhất. Kết quả miền Nam và miền Trung trình bày trên 1 sheet để tiện theo dõi.\n\n" +
                "2. Xem kết quả mới nhất của những tỉnh mở thưởng trong ngày, vuốt trái – phải để chuyển ngày. Tra cứu kết quả xổ số linh hoạt.\n\n" +
                "3. Thống kê loto, loto gan chuyên nghiệp, dữ liệu từ năm 2006.\n\n" +
                "4. Phân tích, thống kê vị trí xổ số và nhiều hình thức thống kê nâng cao dựa trên dữ liệu cũ giúp bạn có được thông tin nhanh, chính xác các số liệu bạn cần quan tâm.\n\n" +
                "5. Thỏa thích Chém gió và trò chuyện cùng bạn bè. \n\n" +
                "6. Cho phép gửi cặp số kết trong ngày, sau giờ quay sẽ thống kê và tính điểm đánh giá hạng uy tín của người dùng trên diễn đàn.\n\n" +
                "7. Quay thử KQXS lấy hên\n\n" +
                "8. Chức năng Ngũ hành giúp luận giải thông tin ngày tốt/xấu theo tuổi và cung cấp những con số trong ngày dựa theo ngày sinh.\n\n" +
                "9. Dễ dàng tra cứu Sổ mơ để tìm ra các cặp số tương ứng. Dữ liệu tổng hợp trên 2000 nội dung.\n\n" +
                "10. Hỗ trợ tra cứu vận trình; thông tin tỷ giá, giá vàng được cập nhật liên tục ngay khi có thay đổi.\n\n" +
                "11. Giải trí thú vị với kho truyện cười đặc sắc, phong phú và hấp dẫn. \n\n" +
                "12. Dễ dàng chia sẻ thông tin qua Facebook, Gmail, SMS, Line, Zalo, Bluetooth…\n\n" +
                "Và rất nhiều các chức năng tiện ích khác đang từng ngày được hoàn thiện.\n\n" +
                "Mọi góp ý và thông báo lỗi vui lòng liên hệ với chúng tôi qua email: contact@lottery.example. ";
        // Sets the body text last, after both text views have been looked up from the layout.
        content_intro.setText(introApp);
    }
}

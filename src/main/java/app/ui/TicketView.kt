/*
 * Renders one ticket card in Jetpack Compose: a cut-corner bordered frame with a background
 * drawable, a poster loaded from imageUrl, then title, theater, show time, rating and duration,
 * and a lower section chosen by the PCodeFormat value. For BARCODE and QRCODE, confirmationCode
 * goes to showBarCode with the format from type.toBarcodeFormat(), and is also printed as text.
 * Any other value ends the card with a fixed spacer instead. Everything comes from the parameters
 * and nothing is remembered, so each recomposition rebuilds the card from them. The three branches
 * repeat the same header rows with small spacing differences, so a change to one usually needs the
 * same change in the other two.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.talvelin.app.R
import com.talvelin.app.presentation.models.location.PCodeFormat
import app.theme.ThemeColors

/**
 * Empty strings for theater, showTime and rating hide their rows, and a movieDuration of 0 hides
 * the duration. Title and poster are always shown. confirmationCode is used only by the BARCODE
 * and QRCODE branches.
 */
@Composable
fun TicketView(
    type: PCodeFormat,
    imageUrl: String,
    title: String,
    theater: String,
    showTime: String,
    movieDuration: Int,
    rating: String,
    confirmationCode: String,
) {
    // clip and border each get their own CutoutShape with the same 25.dp corner size, so the
    // border traces the clipped outline; changing the size in one call and not the other makes
    // them drift apart. The card's height comes from its content through wrapContentHeight.
    Box(
        modifier = Modifier
            .clip(CutoutShape(CornerSize(25.dp)))
            .border(1.dp, ThemeColors.accentColor, shape = CutoutShape(CornerSize(25.dp)))
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The 2.dp inset keeps the background drawable and the content off the 1.dp border drawn
        // by the outer Box, so they do not paint over it.
        Box(
            modifier = Modifier
                .padding(2.dp)
        ) {
            // Box draws its children in order, so this drawable is painted first and sits behind
            // the Column. ContentScale.None keeps it at its intrinsic size, centred by Image's
            // default alignment, rather than scaling it to the card.
            Image(
                painter = painterResource(R.drawable.ticket_bkg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.None
            )

            // Every child is centred horizontally. The Rows below have no width modifier, so each
            // rating and duration group is centred as one unit.
            Column(
                modifier = Modifier.fillMaxSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Coil loads imageUrl asynchronously into a full-width, 120.dp band.
                // ContentScale.Crop fills the band and trims the overflow: a square poster on a
                // 300.dp-wide card is scaled to 300 by 300 and cut to its middle 120.dp.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp),
                    contentScale = ContentScale.Crop
                )
                // Barcode and QR tickets show the scannable code; other formats get a placeholder
                when (type) {
                    // In the BARCODE layout the header rows are followed by a wide code area and
                    // the confirmation code as text.
                    PCodeFormat.BARCODE -> {
                        TitleText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = title,
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center
                        )

                        // Without braces the if guards only the next Text, so an empty theater
                        // removes that row together with its 4.dp top padding.
                        if (theater.isNotEmpty())
                            Text(
                                text = theater,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        if (showTime.isNotEmpty())
                            Text(
                                text = showTime,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        // The Row is only as wide as its visible children. If both rating and
                        // movieDuration are hidden it is empty but still adds its 8.dp top
                        // padding.
                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // The bullet separator belongs to this group, so it appears whenever
                            // rating is non-empty, independent of movieDuration.
                            if (rating.isNotEmpty()) {
                                // Color.Unspecified keeps the drawable's own colours instead of
                                // tinting it with the current content colour.
                                Icon(
                                    painter = painterResource(R.drawable.ic_user2),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                // In this branch the 24.dp end padding plus the bullet's own
                                // padding puts 24.dp before the bullet and 12.dp after it. The QR
                                // branch uses 12.dp on both sides.
                                Text(
                                    text = rating, modifier = Modifier.padding(end = 24.dp),
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                                Text(
                                    text = "•", modifier = Modifier.padding(end = 12.dp),
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }


                            // Any non-zero value is shown, including a negative one. For example,
                            // 125 renders as "125min", with no space and no conversion to hours.
                            if (movieDuration != 0) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_time),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                // Duration text uses secondaryTextColor, while the other detail
                                // text uses borderColor.
                                Text(
                                    text = "${movieDuration}min",
                                    color = ThemeColors.secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                            }
                        }
                        // background comes after padding in the chain, so the white fill covers
                        // only the area of the code itself, not the 12.dp and 16.dp margins around
                        // it.
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 16.dp)
                                .background(Color.White)
                        ) {
                            // fillMaxWidth(0.9f) takes 90% of the offered width, and
                            // aspectRatio(3.5f) sets the height to width divided by 3.5. With
                            // 350.dp available this gives 315.dp by 90.dp. The format comes from
                            // the same type value that selected this branch.
                            showBarCode(
                                modifier = Modifier.fillMaxWidth(0.9f).aspectRatio(3.5f),
                                data = confirmationCode,
                                barcodeFormat = type.toBarcodeFormat()
                            )
                        }
                        // Padding is applied before border, so the 20.dp rounded outline is inset
                        // 44.dp from each side and leaves 56.dp of space below it at the bottom of
                        // the card.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 56.dp)
                                .padding(horizontal = 44.dp)
                                .border(
                                    1.dp, color = ThemeColors.accentColor,
                                    shape = RoundedCornerShape(20.dp)
                                )

                        ) {
                            // fillMaxWidth inside the bordered Box lets TextAlign.Center centre
                            // the code across the whole outline, instead of the box shrinking to
                            // fit the text.
                            Text(
                                text = confirmationCode,
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    // The QRCODE layout has the same header as BARCODE except for the formatted
                    // show time and the rating spacing, and its code area is square.
                    PCodeFormat.QRCODE -> {
                        TitleText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = title,
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center
                        )

                        if (theater.isNotEmpty())
                            Text(
                                text = theater,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        if (showTime.isNotEmpty())
                            // Only the QR branch passes showTime through formatShowTime. The barcode and
                            // placeholder branches print the raw string, so the same ticket can
                            // show its time differently depending on type.
                            Text(
                                text = formatShowTime(showTime, "EEE, MMM d, h:mm a"),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )


                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            if (rating.isNotEmpty()) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_user2),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                Text(
                                    text = rating,
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                                Text(
                                    text = "•", modifier = Modifier.padding(horizontal = 12.dp),
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }



                            if (movieDuration != 0) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_time),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                Text(
                                    text = "${movieDuration}min",
                                    color = ThemeColors.secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                            }
                        }

                        // The code gets the same white backing and margins as in the barcode
                        // branch.
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp, bottom = 16.dp)
                                .background(Color.White)
                        ) {
                            // fillMaxWidth(0.3f) with aspectRatio(1f) gives a square 30% of the
                            // offered width, so 350.dp available yields 105.dp by 105.dp.
                            showBarCode(
                                modifier = Modifier.fillMaxWidth(0.3f).aspectRatio(1f),
                                data = confirmationCode,
                                barcodeFormat = type.toBarcodeFormat()
                            )
                        }
                        // This box matches the barcode branch's confirmation box, printing
                        // confirmationCode as plain text below the code.
                        Box(
                            modifier = Modifier
                                .padding(bottom = 56.dp)
                                .padding(horizontal = 44.dp)
                                .border(
                                    1.dp, color = ThemeColors.accentColor,
                                    shape = RoundedCornerShape(20.dp)
                                )

                        ) {
                            Text(
                                text = confirmationCode,
                                modifier = Modifier
                                    .padding(vertical = 8.dp)
                                    .fillMaxWidth(),
                                textAlign = TextAlign.Center
                            )
                        }
                    }

                    else -> {
                        // This branch handles any PCodeFormat value other than BARCODE or QRCODE.
                        // confirmationCode is not shown here.
                        TitleText(
                            modifier = Modifier.padding(top = 10.dp),
                            text = title,
                            style = MaterialTheme.typography.titleLarge,
                            textAlign = TextAlign.Center
                        )

                        if (theater.isNotEmpty())
                            Text(
                                text = theater,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        if (showTime.isNotEmpty())
                            Text(
                                text = showTime,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 4.dp)
                                    .padding(horizontal = 8.dp),
                                color = ThemeColors.borderColor,
                                textAlign = TextAlign.Center,
                                style = MaterialTheme.typography.bodyMedium
                            )

                        // Top padding is 16.dp here, against 8.dp in the other two branches.
                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {

                            // Rating spacing here matches the barcode branch (24.dp before the
                            // bullet, then 12.dp), not the QR one.
                            if (rating.isNotEmpty()) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_user2),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                Text(
                                    text = rating, modifier = Modifier.padding(end = 24.dp),
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                                Text(
                                    text = "•", modifier = Modifier.padding(end = 12.dp),
                                    color = ThemeColors.borderColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }
                            // As in the other branches, the duration is hidden only when the value
                            // is exactly 0.
                            if (movieDuration != 0) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_time),
                                    contentDescription = null,
                                    modifier = Modifier.padding(end = 4.dp),
                                    tint = Color.Unspecified
                                )

                                Text(
                                    text = "${movieDuration}min",
                                    color = ThemeColors.secondaryTextColor,
                                    textAlign = TextAlign.Start,
                                    style = MaterialTheme.typography.bodyMedium
                                )

                            }
                        }

                        // A fixed 106.dp of empty space ends the card where the other branches
                        // place the code and the confirmation box. It does not adapt to content or
                        // screen size.
                        Spacer(Modifier.height(106.dp))
                    }
                }
            }
        }
    }
}

/*
 * Shows a live back-camera preview and reads barcodes from it. When the camera provider is ready,
 * a preview use case and an analysis use case are bound to the current lifecycle owner. Analysis
 * runs on its own single thread, where decodeBarcode turns each frame into text or null and always
 * closes the frame. The first code found is posted to the main thread. The torch follows
 * flashEnabled once a Camera exists, and disposal unbinds the camera and stops the analysis
 * thread.
 */
package com.melreren.crafterscashier.ui.screens

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * CameraX preview with an analyzer that decodes each frame's luminance plane with ZXing. The first
 * code found is handed to onBarcode once, on the main thread.
 */
@Composable
internal fun BarcodeCameraPreview(flashEnabled: MutableState<Boolean>, onBarcode: (String) -> Unit) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    // The camera is held as state so the torch effect below runs again as soon as binding produces
    // a Camera.
    val camera = remember { mutableStateOf<Camera?>(null) }

    // Keyed on the lifecycle owner: a new owner disposes of everything and rebinds, with a fresh
    // found flag and a fresh executor.
    DisposableEffect(lifecycleOwner) {
        val mainExecutor = ContextCompat.getMainExecutor(context)
        val analysisExecutor = Executors.newSingleThreadExecutor()
        // compareAndSet lets only the first decoded frame reach onBarcode, even if later frames
        // decode before the screen goes away.
        val found = AtomicBoolean(false)
        // Only the single analysis thread uses this reader, and decodeBarcode resets it after each
        // frame.
        val reader = MultiFormatReader()
        val providerFuture = ProcessCameraProvider.getInstance(context)
        providerFuture.addListener({
            val preview = Preview.Builder().build()
            preview.surfaceProvider = previewView.surfaceProvider
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(analysisExecutor) { image ->
                val code = decodeBarcode(reader, image)
                if (code != null && found.compareAndSet(false, true)) {
                    // Posted to the main thread because the callback navigates.
                    mainExecutor.execute { onBarcode(code) }
                }
            }
            // A camera that fails to start (or no back camera) leaves the preview blank; the
            // field below still takes codes.
            runCatching {
                val provider = providerFuture.get()
                // unbindAll clears any use cases bound earlier through this provider before the
                // new preview and analysis pair is bound.
                provider.unbindAll()
                camera.value = provider.bindToLifecycle(
                    lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis
                )
            }
        }, mainExecutor)
        onDispose {
            // Done as a listener, so unbinding still happens after the provider becomes ready if
            // disposal comes first. shutdown lets a running analysis finish but accepts no new
            // frames.
            providerFuture.addListener({ runCatching { providerFuture.get().unbindAll() } }, mainExecutor)
            analysisExecutor.shutdown()
        }
    }

    LaunchedEffect(camera.value, flashEnabled.value) {
        // With no Camera yet, the safe call does nothing; the effect runs again once binding sets
        // one.
        camera.value?.cameraControl?.enableTorch(flashEnabled.value)
    }

    AndroidView(factory = { previewView }, modifier = Modifier.fillMaxSize())
}

/**
 * The first plane of CameraX's default analysis format (YUV_420_888) is luminance, which is all
 * ZXing needs. Any ReaderException (no code found, bad checksum or bad format) becomes null.
 */
private fun decodeBarcode(reader: MultiFormatReader, image: ImageProxy): String? {
    return try {
        val plane = image.planes[0]
        val bytes = ByteArray(plane.buffer.remaining()).also { plane.buffer.get(it) }
        // Passing rowStride as the data width and image.width as the crop skips the padding at the
        // end of each row. For example, rowStride 704 with width 640 reads the first 640 bytes of
        // every 704-byte row.
        val source = PlanarYUVLuminanceSource(
            bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false
        )
        reader.decodeWithState(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: ReaderException) {
        null
    } finally {
        // The finally block runs on success and on failure alike. reset clears the reader's state,
        // and close hands the frame back to CameraX, which sends no new frame until it is closed.
        reader.reset()
        image.close()
    }
}

/*
 * Shows wallpaper categories, a grid for the chosen category, a carousel of that category, and a
 * preview panel where a wallpaper is downloaded or applied. Each layer is reached through a lambda
 * held in the companion: onCategoryChanged filters MenuFragment.wallpapers into wallpaperList and
 * fills the grid, and onWallpaperSelected opens the carousel on one item. wallpaperButton then
 * either waits for and shows a rewarded ad to unlock a locked wallpaper, or opens the preview
 * panel. The local wallpaper and wallpaperList variables in onViewCreated are shared by all these
 * closures and read at the moment each one runs. onBackCallback steps back one layer per call, and
 * saving goes through MediaStore on Android Q and later, or through a storage permission request
 * on older versions.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import app.adapters.CarouselAdapter
import app.adapters.CategoryAdapter
import app.adapters.WallpaperAdapter
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import databinding.WallpapersBinding
import network.HttpRequest
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.UUID

class wallpapers : Fragment() {

    /**
     * Matched in onRequestPermissionsResult, so only the storage request made by
     * saveWallpaperImage resumes a pending save.
     */
    private val permissionRequestCode = 1001
    /**
     * Holds the image while the permission dialog is open; onRequestPermissionsResult reads this
     * and pendingFileName once the permission is granted.
     */
    private var pendingBitmap: Bitmap? = null
    private var pendingFileName: String? = null

    /**
     * Writes the bitmap as a JPEG at quality 100 into the shared Pictures collection and reports
     * the result through MainActivity.showMessage, so the host activity must be a MainActivity.
     * Below Q the write runs at once if the permission is held; otherwise it is deferred until the
     * permission result arrives.
     */
    fun saveWallpaperImage(context: Context, bitmap: Bitmap, nombreArchivo: String) {
        // RELATIVE_PATH exists only from Q on, so only that branch can go through MediaStore
        // without a storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, nombreArchivo)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            val resolver = context.contentResolver
            // insert can return null; that case falls to the outer elvis, which shows errorSave.
            val uri: Uri? = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            try {
                // There are three failure exits: a null uri, a null stream, or compress returning
                // false. Each shows errorSave and returns before the scan broadcast and the
                // success message.
                uri?.let {
                    val outputStream: OutputStream? = resolver.openOutputStream(it)
                    // use and let are inline, so the return inside leaves saveWallpaperImage
                    // itself, and use still closes the stream first.
                    outputStream?.use { stream ->
                        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
                            (activity as MainActivity).showMessage(getString(R.string.errorSave))
                            return
                        }
                    } ?: return (activity as MainActivity).showMessage(getString(R.string.errorSave))
                } ?: return (activity as MainActivity).showMessage(getString(R.string.errorSave))
                // The scan broadcast runs only after the write finished without an early return.
                val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                context.sendBroadcast(scanIntent)
                (activity as MainActivity).showMessage(getString(R.string.savedImage))
            } catch (e: IOException) {
                (activity as MainActivity).showMessage(getString(R.string.errorSave))
            }
        } else {
            // Below Q, writing to the public Pictures directory needs this runtime permission.
            val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            val granted = ContextCompat.checkSelfPermission(context, permission)

            if (granted == PackageManager.PERMISSION_GRANTED) {
                saveBitmapToPictures(context, bitmap, nombreArchivo)
            } else {
                // Stashed so onRequestPermissionsResult can finish the same save after the dialog
                // closes.
                pendingBitmap = bitmap
                pendingFileName = nombreArchivo
                // The fragment's own requestPermissions sends the answer to this fragment's
                // onRequestPermissionsResult.
                requestPermissions(arrayOf(permission), permissionRequestCode)
            }
        }
    }

    /**
     * Called only below Q, either directly or after the permission is granted. The name is used as
     * is, and FileOutputStream truncates an existing file of that name. The success message is
     * shown whenever no IOException is thrown.
     */
    private fun saveBitmapToPictures(context: Context, bitmap: Bitmap, fileName: String) {
        try {
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(picturesDir, fileName)
            FileOutputStream(file).use { stream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            }
            val uri = Uri.fromFile(file)
            val scanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
            context.sendBroadcast(scanIntent)
            (activity as MainActivity).showMessage(getString(R.string.savedImage))
        } catch (e: IOException) {
            (activity as MainActivity).showMessage(getString(R.string.errorSave))
        }
    }

    /**
     * Each invocation steps back one layer. The preview panel closes first, because it sits over
     * the carousel, then the carousel gives way to the grid, and finally the grid closes. While
     * loadingView is visible, during an ad wait, presses are ignored. onCategoryChanged
     * re-registers this on every category choice.
     */
    fun registerBackCallback() {
        onBackCallback = {
            try {
                if (binding.loadingView.visibility != View.VISIBLE) {
                    if (binding.wallpaperpan.visibility == View.VISIBLE) {
                        // Only the panel closes; the carousel underneath stays visible.
                        binding.wallpaperpan.visibility = View.GONE
                    } else if (binding.carouselLayout.visibility == View.VISIBLE) {
                        binding.carouselLayout.visibility = View.GONE
                        // Returns from the carousel to the grid of the same category.
                        binding.wallpapersLayout.visibility = View.VISIBLE
                    } else if (binding.wallpapersLayout.visibility == View.VISIBLE) {
                        //Cambio el titulo de la ToolBar
                        (activity as? AppCompatActivity)?.supportActionBar?.title =
                            getString(R.string.text_wallpapers)
                        binding.wallpapersLayout.visibility = View.GONE
                        // Leaving the grid also unregisters this lambda, so later back presses no
                        // longer reach it.
                        onBackCallback = null
                    }
                }
            } catch (e: Exception) {
                // onDestroyView drops this callback, so a destroyed view never reaches here. Should
                // the binding throw anyway, the callback drops itself and navigates to the menu.
                onBackCallback = null
                Navigation.findNavController(requireView()).navigate(R.id.menuFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is usable only from here until onDestroyView; outside that window its getter
        // throws.
        _binding = WallpapersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the FLAG_SECURE set in onViewCreated, so screens shown after this one can be
        // captured again.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        _binding = null
        selectedKey = ""
        // The callbacks hold this view; the next onViewCreated sets them again. An ad wait still
        // pending ends with the view.
        onCategoryChanged = null
        onWallpaperSelected = null
        onBackCallback = null
        // Cancels checkAdRunnable if it is still scheduled, so it never touches binding after the
        // binding is set to null.
        adWaitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Handles only permissionRequestCode. A grant resumes the stored save, and anything else shows
     * a denial text picked by language. For example, a device in "ja" or "es" gets the Spanish
     * fallback in the else branch.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An interrupted request can deliver empty arrays. Only one permission is requested,
            // so index 0 is its result.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val bitmap = pendingBitmap
                val fileName = pendingFileName
                if (bitmap != null && fileName != null) {
                    saveBitmapToPictures(requireContext(), bitmap, fileName)
                }
            } else {
                val message = when (Locale.getDefault().language) {
                    "de" -> "Berechtigungen zum Speichern des Bildes nicht erteilt"
                    "en" -> "Permissions to save the image not granted"
                    "fr" -> "Permissions pour enregistrer l'image non accordées"
                    "it" -> "Permessi per salvare l'immagine non concessi"
                    "pt" -> "Permissões para salvar a imagem não concedidas"
                    else -> "Permisos para guardar la imagen no otorgados"
                }
                (activity as MainActivity).showMessage(message)
            }
        }
    }

    //El fondo de pantalla
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MainActivity.setCurrentScreen("wallpapers")

        // The background preview comes from the first wallpaper whose category contains
        // spellsCategory, or else the first wallpaper. This throws if wallpapers is empty or
        // the previewUrl is null.
        val spellsView = MenuFragment.wallpapers.filter {
            it.category!!.contains(MenuFragment.spellsCategory)
        }

        val image = if (spellsView.isNotEmpty()) {
            spellsView[0].previewUrl!!
        } else {
            MenuFragment.wallpapers[0].previewUrl!!
        }

        // Decodes at most 150x300 before blurring. submit() keeps no target, so the result is used
        // only inside the listener.
        Glide.with(requireView())
            .load(image)
            .apply(
                RequestOptions()
                    .override(150, 300)
            )
            .listener(object : RequestListener<Drawable> { //Cambio el fondo de pantalla
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // submit() calls this listener on a Glide thread, so the views are set on the
                    // UI thread. The listener can fire after the view is gone, and binding would
                    // then throw, so errors here are swallowed.
                    activity?.runOnUiThread {
                        try {
                            val blurred = BlurUtils.blur(
                                activity,
                                resource.toBitmap(),
                                1f
                            )
                            binding.backgroundImage.setImageDrawable(
                                BitmapDrawable(
                                    resources,
                                    blurred
                                )
                            )
                            val fadeIn = AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fadein
                            )
                            binding.backgroundImage.startAnimation(fadeIn)
                        } catch (e: Exception) {
                        }
                    }
                    // Returning false leaves Glide's normal delivery in place; the listener only
                    // adds the background update.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load leaves the background unchanged and shows the user nothing.
                    return false
                }
            })
            .submit()

        //Cambio el titulo de la ToolBar
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.text_wallpapers)
        //Proteger la pantalla de capturas
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Hidden at start; registerBackCallback ignores back presses while it is visible.
        binding.loadingView.visibility = View.GONE
        // rewardedAdPreloaded lives in the companion, so the rewarded ad is preloaded once per
        // process, not once per visit.
        if (!rewardedAdPreloaded) {
            // The flag is set before the load starts. After this, loads are started again only
            // from the wallpaperButton handler.
            rewardedAdPreloaded = true
            (activity as MainActivity).loadRewardedAd()
        }
        // All three layers start hidden and are revealed by onCategoryChanged, onWallpaperSelected
        // and wallpaperButton.
        binding.wallpapersLayout.visibility = View.GONE
        binding.carouselLayout.visibility = View.GONE
        binding.wallpaperpan.visibility = View.GONE
        // Replaced on each category choice. The carousel, its selection listener and
        // onWallpaperSelected read whichever list is current when they run.
        var wallpaperList = ArrayList<MenuFragment.Wallpaper>()
        // Builds the grid for a category. "all" keeps everything, and "sabbats" keeps any
        // wallpaper whose category contains one of the nine names, so "yule,winter" is kept. Any
        // other key is a substring match, so the key "moon" also keeps a category "fullmoon". A
        // new 3-column adapter replaces the old one on each call.
        onCategoryChanged = { selected ->
            registerBackCallback()
            //Cambio el titulo
            (activity as? AppCompatActivity)?.supportActionBar?.title = selected.title

            val allWallpapers: List<MenuFragment.Wallpaper> = MenuFragment.wallpapers!!
            val sabbats = listOf(
                "samhain", "yule", "imbolc", "ostara",
                "beltane", "litha", "lammas", "mabon", "sabbats"
            )
            //Escogemos los fondos de pantalla sobre los que se basará el carrusel
            wallpaperList =
                allWallpapers.filter {
                    // The cast relies on filter building an ArrayList.
                    when (selected.key) {
                        "all" -> true
                        "sabbats" -> sabbats.any { sabbat -> it.category!!.contains(sabbat) }
                        else -> it.category!!.contains(selected.key!!)
                    }
                } as ArrayList<MenuFragment.Wallpaper>

            binding.wallpapersLayout.visibility = View.VISIBLE
            binding.wallpapersRecyclerView.setHasFixedSize(true)
            binding.wallpapersRecyclerView.layoutManager =
                GridLayoutManager(
                    context,
                    3
                )
            val wallpaperAdapter = context?.let {
                WallpaperAdapter(
                    it,
                    activity as MainActivity,
                    wallpaperList
                )
            }
            binding.wallpapersRecyclerView.adapter = wallpaperAdapter
            wallpaperAdapter?.notifyDataSetChanged()
        }
        if (selectedKey != "")
            // This throws if no category in wallpaperCategories has selectedKey.
            onCategoryChanged?.invoke(MenuFragment.wallpaperCategories!!.find { it.key == selectedKey }!!)
        // The wallpaper currently in focus. It is set by onWallpaperSelected and by carousel
        // swipes, and read by every button handler at click time.
        var wallpaper = MenuFragment.Wallpaper()

        // A stored -1f under "wp<id>" (for id 42, "wp42") while ads are not removed shows the
        // locked premium button; any other value shows share. onDone stores 1f under that key,
        // which switches the button to share.
        fun refreshWallpaperState() {
            if ((activity as MainActivity).getStoredFloat("wp${wallpaper.id}") == -1f && !MainActivity.isAdsRemoved()) {
                binding.wallpaperButtonText.text = getString(R.string.banPremium)
                binding.wallpaperButtonIcon.setImageResource(R.drawable.lock)
                binding.wallpaperButton.setBackgroundResource(R.drawable.round_button_disabled)
            } else {
                binding.wallpaperButtonIcon.setImageResource(R.drawable.share)
                binding.wallpaperButtonText.text = getString(R.string.banShare)
                binding.wallpaperButton.setBackgroundResource(R.drawable.round_button_share)
            }
        }

        // Opens the carousel on the wallpaper picked from the grid. A fresh CarouselAdapter is
        // built over the whole current wallpaperList each time.
        onWallpaperSelected = { selected ->
            wallpaper = selected
            refreshWallpaperState()
            binding.wallpapersLayout.visibility = View.GONE
            binding.carouselLayout.visibility = View.VISIBLE
            carouselAdapter = context?.let {
                CarouselAdapter(
                    it,
                    activity as MainActivity,
                    wallpaperList,
                    binding.carouselRecyclerview
                )
            }
            carouselAdapter!!.notifyDataSetChanged()
            binding.carouselRecyclerview.adapter = carouselAdapter
            // Configura el CarouselRecyclerview
            binding.carouselRecyclerview.set3DItem(false)
            binding.carouselRecyclerview.setInfinite(false)
            binding.carouselRecyclerview.setAlpha(true)
            binding.carouselRecyclerview.setFlat(false)
            binding.carouselRecyclerview.setIntervalRatio(0.7f)
            binding.carouselRecyclerview.setIsScrollingEnabled(true)
            binding.carouselRecyclerview.setItemSelectListener(object : CarouselLayoutManager.OnSelected {
                // Keeps wallpaper in step with the centred item. Any exception, such as a position
                // outside the list, is ignored.
                override fun onItemSelected(position: Int) {
                    try {
                        wallpaper = wallpaperList[position]
                        refreshWallpaperState()
                    } catch (e: Exception) {
                    }
                }
            })
            binding.carouselRecyclerview.post {
                // Posted so the scroll runs after the adapter's first layout pass.
                binding.carouselRecyclerview.scrollToPosition(wallpaperList.indexOf(wallpaper))
            }
        }
        // Locked branch: shows loading, disables the button and registers onDone, then polls for a
        // loaded ad. The first check runs at once, and then up to 10 retries run 1000 ms apart. As
        // attempts goes from 0 to 10, there are 11 checks over about 10 seconds before it gives
        // up. Unlocked branch: opens the preview panel.
        binding.wallpaperButton.setOnClickListener {
            if (
                (activity as MainActivity).getStoredFloat("wp${wallpaper.id}") == -1f &&
                !MainActivity.isAdsRemoved()
            ) {
                (activity as MainActivity).setLoadingVisible(true)
                binding.loadingView.visibility = View.VISIBLE
                binding.wallpaperButton.alpha = 0.5f
                binding.wallpaperButton.isEnabled = false
                (activity as MainActivity).setCallback(object : MainActivity.Callback {
                    // Stores 1f under "wp<id>", so this wallpaper stays unlocked in later checks.
                    // It reads wallpaper when it runs, not when the button was tapped.
                    override fun onDone() {
                        (activity as MainActivity).saveFloatPref(1f, "wp${wallpaper.id}")
                        binding.wallpaperButtonIcon.setImageResource(R.drawable.share)
                        binding.wallpaperButtonText.text = getString(R.string.banShare)
                        binding.wallpaperButton.setBackgroundResource(R.drawable.round_button_share)
                        carouselAdapter!!.notifyDataSetChanged()
                    }
                })
                // Starts loading an ad when none is ready, so that the polling below has something
                // to wait for.
                if (!(activity as MainActivity).isAdLoaded() && !MainActivity.isAdsRemoved())
                    (activity as MainActivity).loadRewardedAd()
                // The shared main-looper handler lets onDestroyView cancel the polling.
                val handler = adWaitHandler
                var attempts = 0
                //Espera a que el anuncio cargue, como mucho 10 intentos
                val checkAdRunnable = object : Runnable {
                    override fun run() {
                        if ((activity as MainActivity).isAdLoaded()) {
                            (activity as MainActivity).showRewardedAd()
                            (activity as MainActivity).setLoadingVisible(false)
                            binding.loadingView.visibility = View.GONE
                            binding.wallpaperButton.alpha = 1f
                            binding.wallpaperButton.isEnabled = true
                            // Drops any still-queued copy of this runnable once the ad is shown.
                            handler.removeCallbacks(this)
                        } else {
                            if (attempts >= 10) {
                                (activity as MainActivity).loadRewardedAd()
                                binding.wallpaperButton.alpha = 1f
                                binding.wallpaperButton.isEnabled = true
                                (activity as MainActivity).setLoadingVisible(false)
                                binding.loadingView.visibility = View.GONE
                                (activity as MainActivity).showMessage(getString(R.string.error))
                                handler.removeCallbacks(this)
                            } else {
                                attempts++
                                handler.postDelayed(this, 1000)
                            }
                        }
                    }
                }
                handler.post(checkAdRunnable)
            } else {
                // INVISIBLE until setupBlur has run on the worker thread; the posted block then
                // makes the panel VISIBLE and animates it.
                binding.wallpaperpan.visibility = View.INVISIBLE
                // Logs each wallpaper once. The key becomes 1f only after a successful and
                // complete request, so a failed request is retried on the next tap.
                if ((activity as MainActivity).getStoredFloat("logwallpaper${wallpaper.id}") == -1f){
                    // Taken now: another wallpaper can be chosen, or the screen left, before the reply.
                    val loggedId = wallpaper.id
                    // Captured on the UI thread so the worker thread posts to this activity even
                    // if the fragment has been detached.
                    val mainActivity = activity as MainActivity
                    try {
                        Thread {
                            val params = arrayOf("id")
                            val values = arrayOf(loggedId)
                            val requestLog = HttpRequest("https://backend.example/wicca/wallpaperLog.php", "POST", params, values)
                            if (requestLog.isSuccessful() && requestLog.isComplete()) {
                                mainActivity.runOnUiThread {
                                    mainActivity.saveFloatPref(1f, "logwallpaper$loggedId")
                                }
                            }
                        }.start()
                    } catch (_: Exception) { }
                }
                // Both frame toggles reset to selected each time the panel opens. They are
                // companion properties, so they can be read outside this class but assigned only
                // here.
                topFrameSelected = true
                bottomFrameSelected = true
                // This tint marks a selected frame; deselecting one switches to the second colour
                // and clears the button background.
                val defaultColor = "#BE3FF4".toColorInt()
                ImageViewCompat.setImageTintList(binding.topFrameIcon, ColorStateList.valueOf(defaultColor))
                binding.topFrameButton.setBackgroundResource(R.drawable.roundcorners)
                ImageViewCompat.setImageTintList(binding.bottomFrameIcon, ColorStateList.valueOf(defaultColor))
                binding.bottomFrameButton.setBackgroundResource(R.drawable.roundcorners)
                // The listeners are assigned again on each opening, replacing the previous ones.
                binding.bottomFrameButton.setOnClickListener {
                    bottomFrameSelected = !bottomFrameSelected
                    if (bottomFrameSelected) {
                        ImageViewCompat.setImageTintList(binding.bottomFrameIcon, ColorStateList.valueOf(defaultColor))
                        binding.bottomFrameButton.setBackgroundResource(R.drawable.roundcorners)
                    } else {
                        binding.bottomFrameButton.background = null
                        val semiTransparentColor = "#D3BFBFBF".toColorInt()
                        ImageViewCompat.setImageTintList(binding.bottomFrameIcon, ColorStateList.valueOf(semiTransparentColor))
                    }
                }
                binding.topFrameButton.setOnClickListener {
                    topFrameSelected = !topFrameSelected
                    if (topFrameSelected) {
                        ImageViewCompat.setImageTintList(binding.topFrameIcon, ColorStateList.valueOf(defaultColor))
                        binding.topFrameButton.setBackgroundResource(R.drawable.roundcorners)
                    } else {
                        binding.topFrameButton.background = null
                        val semiTransparentColor = "#D3BFBFBF".toColorInt()
                        ImageViewCompat.setImageTintList(binding.topFrameIcon, ColorStateList.valueOf(semiTransparentColor))
                    }
                }
                // setupBlur runs off the UI thread, and every view change after it is posted back
                // through wallpaperpan.post.
                Thread {
                    binding.wallpaperpan.setupBlur(
                        requireActivity(),
                        binding.wallpaperpan,
                        MenuFragment.blurRadius,
                        MenuFragment.blurScale
                    )
                    binding.wallpaperpan.post {
                        binding.wallpaperpan.visibility = View.VISIBLE
                        binding.wallpaperpan.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fadein
                            )
                        )
                        binding.wallpaperpanContent.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.appearup
                            )
                        )
                        // Both previews load the same previewUrl; thumbnail(0.5f) shows a
                        // half-size image while the full one loads.
                        Glide.with(requireActivity()).load(wallpaper.previewUrl!!).centerCrop()
                            .thumbnail(0.5f)
                            .into(binding.firstPreview)
                        Glide.with(requireActivity()).load(wallpaper.previewUrl!!).centerCrop()
                            .thumbnail(0.5f)
                            .into(binding.secondPreview)
                        (activity as MainActivity).addAnimToBtnShare(binding.downloadButton)
                        (activity as MainActivity).addAnimToBtnShare(binding.closeButton)
                        (activity as MainActivity).addAnimToBtnShare(binding.applyButton)
                        // Loads the full downloadUrl as a bitmap and hides loading in both
                        // outcomes. The random "wallpaper<uuid>.jpg" name keeps repeated downloads
                        // from overwriting one another in the same directory.
                        binding.downloadButton.setOnClickListener {
                            (activity as MainActivity).setLoadingVisible(true)
                            Glide.with(requireActivity())
                                .asBitmap()
                                .load(wallpaper.downloadUrl!!)
                                .into(object :
                                    CustomTarget<Bitmap>() {
                                    // Nothing is kept here; the bitmap is passed straight to
                                    // saveWallpaperImage in onResourceReady.
                                    override fun onLoadCleared(placeholder: Drawable?) {
                                    }

                                    override fun onLoadFailed(errorDrawable: Drawable?) {
                                        (activity as MainActivity).setLoadingVisible(false)
                                        (activity as MainActivity).showMessage(getString(R.string.errorSave))
                                    }

                                    override fun onResourceReady(
                                        resource: Bitmap,
                                        transition: Transition<in Bitmap>?
                                    ) {
                                        (activity as MainActivity).setLoadingVisible(false)
                                        saveWallpaperImage(
                                            requireContext(),
                                            resource,
                                            "wallpaper${UUID.randomUUID()}.jpg"
                                        )
                                    }
                                })
                        }
                        binding.closeButton.setOnClickListener {
                            binding.wallpaperpan.visibility = View.GONE
                        }
                        // At least one frame must be selected. loadWallpaper receives only the
                        // URL, while the frame flags stay readable through the companion.
                        binding.applyButton.setOnClickListener {
                            if (topFrameSelected || bottomFrameSelected)
                                    (activity as MainActivity).loadWallpaper(
                                        wallpaper.downloadUrl!!
                                    )
                            else
                                (activity as MainActivity).showMessage(
                                    getString(R.string.selectedFrame)
                                )
                        }
                    }
                }.start()
            }
        }
        // Single-column list of MenuFragment.wallpaperCategories; the !! below throws if that is
        // null.
        binding.categoriesRecyclerView.setHasFixedSize(true)
        binding.categoriesRecyclerView.layoutManager =
            GridLayoutManager(
                getContext(),
                1
            )
        val categoryAdapter = context?.let {
            CategoryAdapter(
                it,
                activity as MainActivity,
                MenuFragment.wallpaperCategories!!
            )
        }
        binding.categoriesRecyclerView.adapter = categoryAdapter
        categoryAdapter?.notifyDataSetChanged()
    }

    /**
     * Null outside the view's lifetime, which is why the asynchronous callbacks above catch the
     * exceptions that binding throws then.
     */
    private var _binding: WallpapersBinding? = null
    private val binding get() = _binding!!
    private val adWaitHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced on each onWallpaperSelected call; onDone dereferences it with !!.
     */
    var carouselAdapter: CarouselAdapter? = null
        private set

    /**
     * The values here outlive any one fragment instance and its views. rewardedAdPreloaded
     * persists for the whole process, and onDestroyView clears the lambdas so they drop the old
     * view.
     */
    companion object {
        private var rewardedAdPreloaded = false
        private var selectedKey = ""
        var topFrameSelected = true
            private set
        var bottomFrameSelected = true
            private set
        var onCategoryChanged: ((MenuFragment.Category) -> Unit)? = null
            private set
        var onWallpaperSelected: ((MenuFragment.Wallpaper) -> Unit)? = null
            private set
        /**
         * Unlike the other lambdas, this setter is public, so it can be cleared or replaced from
         * outside this class.
         */
        var onBackCallback: (() -> Unit)? = null
    }
}

/*
 * Shows MainActivity.jars in a two-column grid under a title text that switches between a preview
 * and the full text on tap. onViewCreated builds the adapter, dims the banner and wires the
 * toggle, and onStop shows the banner again. View access goes through binding, which is valid only
 * between onCreateView and onDestroyView.
 */
package lorrinex.magiablanca.hechizosmagiablanca

import adapters.JarsAdapter
import app.screen.ListItemBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

class jars : Fragment() {

    private var _binding: ListItemBinding? = null
    private val binding get() = _binding!!
    private var adapter: JarsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ListItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Shows the banner dimmed in onViewCreated again once this screen is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        (activity as MainActivity).showBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        MainActivity.setCurrentScreen("menu2")
        super.onViewCreated(view, savedInstanceState)
        
        binding.recyclerList.setHasFixedSize(true)
        binding.recyclerList.layoutManager = GridLayoutManager(context, 2)
        
        (activity as MainActivity).dimBanner()
        
        // MainActivity.jars must already be set before this view is created.
        adapter = context?.let { JarsAdapter(it, activity as MainActivity, MainActivity.jars!!, requireView(), R.id.item_jar) }
        binding.recyclerList.adapter = adapter
        adapter?.notifyDataSetChanged()
        
        val text = getString(R.string.txt2)
        // R.string.txt2 must have at least 150 characters or substring throws; a 400-character
        // text shows its first 150 followed by "...".
        binding.textTitle.text = text.substring(0, 150) + "..."
        
        // Here the flag tracks whether the full text is shown: false is the preview, true is the
        // full text.
        var audioFlag = false
        
        // Switches between the full text and a 150-character preview
        binding.textOne.setOnClickListener {
            if (!audioFlag) {
                binding.textTitle.text = text
                binding.textOne.text = getString(R.string.txt3)
            } else {
                binding.textTitle.text = text.substring(0, 150) + "..."
                binding.textOne.text = getString(R.string.txt4)
            }
            audioFlag = !audioFlag
        }
        
        (activity as MainActivity).addAnimToBtn(binding.textOne)
    }
}

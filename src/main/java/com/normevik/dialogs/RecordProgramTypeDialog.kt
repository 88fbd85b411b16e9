/*
 * Builds and shows an AlertDialog that lets the user record a single program or, when the program
 * has a series reference, its whole season. The object is a single shared instance; `StylesUtils`
 * is injected through Koin. Each button first dismisses the dialog and then calls the matching
 * `RecordProgramInterface` method.
 */
package com.normevik.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.normevik.R
import com.normevik.StylesUtils
import com.galnevex.common.domain.channel.Program
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RecordProgramTypeDialog  : KoinComponent{

    /**
     * Koin resolves this lazily on first use, which happens in `createDialog`; it styles only the
     * program button.
     */
    val styles: StylesUtils by inject()

    interface RecordProgramInterface {
        fun onRecordProgram(program: Program)
        fun onRecordSeason(seasonRef: String, programId: String)
    }

    /**
     * The layout is inflated with no parent, because the AlertDialog supplies the container when
     * the view is set.
     */
    @SuppressLint("InflateParams")
    fun createDialog(program: Program, context: Context, recordProgramInterface: RecordProgramInterface){
        val builder = AlertDialog.Builder(context)
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_record_type, null)

        val title = dialogView.findViewById<TextView>(R.id.title)
        val message = dialogView.findViewById<TextView>(R.id.message)
        val btProgram = dialogView.findViewById<Button>(R.id.btProgram)
        val btCancel = dialogView.findViewById<ImageView>(R.id.btCancel)

        title.setText(R.string.dialog_record_type_title)
        message.setText(R.string.dialog_record_type_message)
        btProgram.setText(R.string.dialog_record_type_button_program)

        styles.applyButtonStyle(btProgram)

        builder.setView(dialogView)
        // The dialog is created before the click listeners so that each listener can capture it
        // and dismiss it.
        val dialog = builder.create()

        btProgram.setOnClickListener {
            dialog.dismiss()
            recordProgramInterface.onRecordProgram(program)
        }
        btCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Copying `seriesRef` into a local lets the null check smart-cast it to a non-null value
        // inside the click lambda. When it is null, the season button keeps whatever visibility
        // the layout gives it.
        val seasonRef = program.seriesRef
        if(seasonRef !== null){
            with(dialogView.findViewById<Button>(R.id.btSeason)){
                this.setText(R.string.dialog_record_type_button_season)
                this.visibility = View.VISIBLE
                setOnClickListener{
                    dialog.dismiss()
                    recordProgramInterface.onRecordSeason(seasonRef, program.id)
                }
            }

        }

        dialog.show()
    }
}

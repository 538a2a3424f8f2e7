/*
 * Binds a list of language entries to rows that show a flag, a name and a radio button. The button
 * is checked on the row whose code matches the adapter's current code. The list and the current
 * code are held by reference and read during each bind, so changes appear once rows are bound
 * again.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import minonex.mensuit.photo.editor.R;
import minonex.mensuit.photo.editor.model.LanguageClick;
import minonex.mensuit.photo.editor.model.LanguageModel;

/**
 * Language list: flag, name and a radio mark on the row whose code equals languageCode. A tap goes
 * through ActionClickListener kind 2, which updates languageCode and tells the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public String languageCode;
    /**
     * Held as passed. onBindViewHolder casts each element to LanguageModel, so any other element
     * type throws ClassCastException.
     */
    public final ArrayList<Object> languages;
    public final LanguageClick listener;

    public LanguageAdapter(Context context, String languageCode, ArrayList<Object> languages, LanguageClick listener) {
        this.context = context;
        this.languageCode = languageCode;
        this.languages = languages;
        this.listener = listener;
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        final ImageView flag;
        final TextView name;
        final RadioButton check;

        LanguageViewHolder(View view) {
            super(view);
            flag = view.findViewById(R.id.language_flag);
            name = view.findViewById(R.id.language_name);
            check = view.findViewById(R.id.language_check);
        }
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        LanguageModel model = (LanguageModel) languages.get(position);
        holder.flag.setImageResource(model.getFlag());
        holder.name.setText(model.getName());
        // The check is set on every bind, to true or false, because a recycled holder would
        // otherwise keep the previous row's check. A null languageCode leaves every row unchecked.
        holder.check.setChecked(model.getLanguage_code().equals(languageCode));
        holder.itemView.setOnClickListener(new ActionClickListener(this, model, position));
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}

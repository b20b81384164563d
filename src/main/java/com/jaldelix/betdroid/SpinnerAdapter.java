/*
 * Builds the rows of a championship picker: each row shows a championship name beside a small
 * image. The constructor decodes one bitmap per name up front, so the champions and imgCh arrays
 * share indexes, and getView later reads both at the requested position. Names are matched
 * case-insensitively against a fixed set of league names, and any other name gets the launcher
 * icon.
 */
package com.jaldelix.betdroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class SpinnerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Names shown in the rows; its length is the row count.
     */
    private String[] champions;
    /**
     * Decoded images, one per name at the same index, all filled in the constructor.
     */
    private Bitmap[] imgCh;

    /**
     * Expects a non-null array with no null elements, since equalsIgnoreCase is called on each
     * element. Every bitmap is decoded here, so construction time grows with the number of names.
     */
    public SpinnerAdapter(Context ctx, String[] championships){
        mContext = ctx;
        champions = championships;
        imgCh = new Bitmap[championships.length];

        // Tests run top to bottom and the first match wins. For example, "serie b" matches SERIE B
        // despite case and gets the italia image, the same one as SERIE A, while "MLS" matches
        // nothing and falls through to ic_launcher.
        for(int i=0; i<championships.length; i++){
            if (championships[i].equalsIgnoreCase("SERIE A") ||
                championships[i].equalsIgnoreCase("LEGA PRO B") ||
                championships[i].equalsIgnoreCase("LEGA PRO A") ||
                    championships[i].equalsIgnoreCase("LEGA PRO C")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.italia);
            }else if(championships[i].equalsIgnoreCase("SERIE B")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.italia);
            }else if(championships[i].equalsIgnoreCase("PREMIER LIGUE") || championships[i].equalsIgnoreCase("CHAMPIONSHIP")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.inghilterra);
            }else if(championships[i].equalsIgnoreCase("BUNDESLIGA") || championships[i].equalsIgnoreCase("BUNDESLIGA 2")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.germania);
            }else if(championships[i].equalsIgnoreCase("LIGA") || championships[i].equalsIgnoreCase("SEGUNDA DIVISION")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.spagna);
            }else if(championships[i].equalsIgnoreCase("EREDIVISIE")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.olanda);
            }else if(championships[i].equalsIgnoreCase("LIGUE 1") || championships[i].equalsIgnoreCase("LIGUE 2")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.francia);
            }else if(championships[i].equalsIgnoreCase("CHAMPIONS LEAGUE")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.championsleague);
            }else if(championships[i].equalsIgnoreCase("PREM'ER LIGA")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.russia);
            }else if(championships[i].equalsIgnoreCase("SOUPER LIGKA")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.grecia);
            }else if(championships[i].equalsIgnoreCase("LIGA1 BURGER")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.romania);
            }else if(championships[i].equalsIgnoreCase("PRIMEIRA")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.portogallo);
            }else if(championships[i].equalsIgnoreCase("SUPER LIG")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.turchia);
            }else if(championships[i].equalsIgnoreCase("SYNOT LIGA")){
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.rceca);
            }else
                imgCh[i] = BitmapFactory.decodeResource(ctx.getResources(), R.mipmap.ic_launcher);
        }
    }

    @Override
    public int getCount() {
        // Row count comes from the names array, which has the same length as imgCh.
        return champions.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;

        final LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call, replacing the convertView value copied just above.
        v = vi.inflate(R.layout.row_spinner, null);

        final TextView text = (TextView) v.findViewById(R.id.spinnertext);
        final ImageView img = (ImageView) v.findViewById(R.id.imageView1);

        // position must lie between 0 and getCount() minus one, or the array reads throw.
        text.setText(champions[position]);
        Bitmap.createScaledBitmap(imgCh[position],35,35,false);
        // Shows the bitmap that the constructor decoded for this position.
        img.setImageBitmap(imgCh[position]);

        return v;
    }

}

/* Stand-in for the Jieli RCSP SDK's CommandBuilder (com.jieli.jl_rcsp.util), which can't be had here: builds a custom-data command. */
package com.jieli.jl_rcsp.util;

import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;

public class CommandBuilder {
    public static CommandBase buildCustomCmd(byte[] data) {
        return new CustomCmd(data);
    }
}

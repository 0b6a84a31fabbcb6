/*
 * Wires the mod together when the loader constructs it. The config spec, the entity register and,
 * on the client only, the client handlers go on the mod bus. Handler classes and method listeners
 * go on the game bus, along with two listeners on this instance that register commands and load
 * jail data. Classes registered by type have only their static @SubscribeEvent methods called.
 * ActionLogEvents is registered as an instance, so its instance handlers run.
 */
package com.fennonor.noendermangrief;

import com.fennonor.noendermangrief.util.InvertLookUtil;
import com.fennonor.noendermangrief.util.JailData;
import com.fennonor.noendermangrief.util.PlaytimeCommand;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

/**
 * Entry class: registers the config, the entity type, every handler and every command.
 */
@Mod(NoEndermanGrief.MODID)
public class NoEndermanGrief {

    public static final String MODID = "noendermangrief";

    public NoEndermanGrief(IEventBus modBus, ModContainer container, Dist dist) {
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        ModEntities.ENTITY_TYPES.register(modBus);
        // ClientEvents is attached only on the client dist, so renderer registration happens there
        // and not on a dedicated server.
        if (dist.isClient()) {
            modBus.register(ClientEvents.class);
        }

        // Each of these classes exposes static @SubscribeEvent methods, such as
        // FreezeCommand.onServerTick, which start receiving game events from this point on.
        NeoForge.EVENT_BUS.register(EndermanGriefHandler.class);
        NeoForge.EVENT_BUS.register(EndermanTickHandler.class);
        NeoForge.EVENT_BUS.register(PotatoThrowHandler.class);
        NeoForge.EVENT_BUS.register(HerobrineCommand.class);
        NeoForge.EVENT_BUS.register(FreezeCommand.class);
        NeoForge.EVENT_BUS.register(VanishHandler.class);
        NeoForge.EVENT_BUS.register(new ActionLogEvents());
        NeoForge.EVENT_BUS.addListener(GodModeHandler::onLivingIncomingDamage);
        // Staff chat runs first; a message it cancels never reaches the title listener.
        NeoForge.EVENT_BUS.addListener(EventPriority.HIGH, StaffChatHandler::onServerChat);
        NeoForge.EVENT_BUS.addListener(ChatTitleHandler::onChat);
        InvertLookUtil.register();
        // Commands are added into whatever dispatcher each RegisterCommandsEvent supplies.
        // Registering a literal that already exists would merge into the existing node, so the
        // order of the calls below does not matter for distinct names.
        NeoForge.EVENT_BUS.addListener(this::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(this::onServerStarting);
    }

    private void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        ActionLogCommand.register(dispatcher);
        EnderGriefHelpCommand.register(dispatcher);
        HerobrineCommand.register(dispatcher);
        VanishCommand.register(dispatcher);
        PlaytimeCommand.register(dispatcher);
        TitleManager.register(dispatcher);
        StaffCommands.register(dispatcher);
        JailCommand.register(dispatcher);
        FreezeCommand.register(dispatcher);
    }

    private void onServerStarting(ServerStartingEvent event) {
        // Jail data is read when the server starts, before any player joins, so the jail location
        // and the sentences are ready for JailCommand and the per-tick handler.
        JailData.load(event.getServer());
    }
}

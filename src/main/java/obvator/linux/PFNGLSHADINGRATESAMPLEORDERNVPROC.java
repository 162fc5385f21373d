package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSHADINGRATESAMPLEORDERNVPROC {

    PFNGLSHADINGRATESAMPLEORDERNVPROC() {
        // Should not be called directly
    }

    /**
     * A single int and no return value; the Java int in apply and invoke must change along with
     * this layout.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return PFNGLSHADINGRATESAMPLEORDERNVPROC.DESC;
    }

    /**
     * The string "apply" must keep matching the method name declared in Function.
     */
    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", PFNGLSHADINGRATESAMPLEORDERNVPROC.DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLSHADINGRATESAMPLEORDERNVPROC.Function fi, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLSHADINGRATESAMPLEORDERNVPROC.DESC, arena);
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int order);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLSHADINGRATESAMPLEORDERNVPROC.DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr, int order) {
        try {
            // funcPtr goes first because the downcall handle has no bound address, so two Java
            // arguments carry one native one.
            DOWN_MH.invokeExact(funcPtr, order);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
